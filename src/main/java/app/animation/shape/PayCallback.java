/*
 * Reports a payment outcome: the billing source and result text on success, or a status code and
 * error text on failure.
 */
package app.animation.shape;

public interface PayCallback {
    void onSuccess(String billingSource, String result);

    void onFail(int status, String error);
}
