/*
 * Requests the server config and hands it to the ConfigCallback view only when the response
 * carries a price config. Success and failure both first dismiss the loading indicator through
 * resumeView. A null response, a missing price config or a failure ends in a toast instead.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.ServerConfigInfo;

public class PriceConfigPresenter extends ViewPresenter<ConfigCallback> {
    public PriceConfigPresenter(ConfigCallback view) {
        super(view);
    }

    public void loadPriceConfig() {
        showMessage(StringDecoder.decode(""));
        ConfigRepository.INSTANCE.load(true, new DataCallback<ServerConfigInfo>() {
            @Override
            public void onSuccess(ServerConfigInfo response) {
                resumeView();
                if (response == null || response.getPriceConfig() == null) {
                    ToastUtil.show(StringDecoder.decode(""));
                    return;
                }

                // The view may have detached while the request was in flight, so attachment is
                // checked again here.
                if (isAttached()) view.onConfigLoaded(response);
            }

            @Override
            public void onFailure(ApiError error) {
                resumeView();
                ToastUtil.show(StringDecoder.decode(""));
            }
        });
    }

}
