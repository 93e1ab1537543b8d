/*
 * Formats a duration in seconds as minutes and seconds, dropping whole hours and padding each part
 * below ten.
 */
package app.animation.shape;

public class TimeFormatter2 {
   // 去掉整小时部分，只格式化分钟和秒，不足两位时加前缀
   public static String formatDuration(long seconds) {
      // For example, 3725 seconds loses 3600 and leaves 125. That gives 2 minutes and 5 seconds,
      // and both get the padding prefix.
      seconds -= (long)((int)(seconds / 3600L) * 3600);
      int minutes = (int)(seconds / 60L);
      int secs = (int)(seconds - (long)(minutes * 60));
      StringBuilder sb = new StringBuilder();
      if (minutes < 10) {
         sb.append(StringDecoder.decode("Xw=="));
         sb.append(minutes);
         sb.append(StringDecoder.decode("VQ=="));
      } else {
         sb.append(minutes);
         sb.append(StringDecoder.decode("VQ=="));
      }

      if (secs < 10) {
         sb.append(StringDecoder.decode("Xw=="));
         sb.append(secs);
      } else {
         sb.append(secs);
      }

      return sb.toString();
   }
}
