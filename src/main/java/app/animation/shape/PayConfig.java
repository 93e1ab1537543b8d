/*
 * Holds mutable static endpoint and key settings for a payment gateway and cashier, filled in by
 * the static initializer when the class first loads.
 */
package app.animation.shape;

public class PayConfig {
   public static String gatewayUrl;
   public static String publicKey;
   public static boolean signEnabled;
   public static String cashierUrl;

   public PayConfig() {
   }

   static {
      // signEnabled is never assigned here, so it keeps the default false.
      gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";
      publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
      cashierUrl = "https://mclient.alipay.com/wapcashier/api/cashierMainMergeRequest.htm";
   }
}
