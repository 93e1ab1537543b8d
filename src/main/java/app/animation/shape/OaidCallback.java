/*
 * Receives either the OAID text or the exception that ended the look-up.
 */
package app.animation.shape;

/** Result of a vendor OAID look-up (VendorOaidHelper). */
public interface OaidCallback {
    void onSuccess(String oaid);

    void onFailure(Exception exception);
}
