package app.animation.shape;

/**
 * Presenter of the main screen. initIAP starts the in-app purchase side: an order left unfinished last time is
 * restored, and the VIP state is read again when it went through.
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
    }
}
