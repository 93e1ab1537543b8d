/*
 * Sets up the main screen's purchase side. initIAP registers a payment callback with PayManager
 * and then starts loading the user through OaidHelper.fetchUserInfo. A successful payment calls
 * VipAdManager.refresh, and a failed one only logs its error text.
 */
package app.animation.shape;

/**
 * Presenter of the main screen. initIAP starts the in-app purchase side: a payment that goes through refreshes the
 * ads' VIP state, and the stored user is loaded (OaidHelper.fetchUserInfo, which then asks for its VIP info).
 */
public class MainPresenter extends BasePresenter<MainContract> {

    public MainPresenter(MainContract view) {
        super(view);
    }

    public void initIAP() {
        PayManager.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess(String billingSource, String result) {
                VipAdManager.refresh();
            }

            @Override
            public void onFail(int status, String error) {
                Logger4.log(error);
            }
        });
        OaidHelper.fetchUserInfo();
    }
}
