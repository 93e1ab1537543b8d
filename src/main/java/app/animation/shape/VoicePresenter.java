/*
 * Declares no methods; its only constructor passes the VoiceListView on to BasePresenter.
 */
package app.animation.shape;

/**
 * Presenter of the "my voices / my collection" host screen; its two tabs load their own lists, so it holds the view only.
 */
public class VoicePresenter extends BasePresenter<VoiceListView> {

    public VoicePresenter(VoiceListView view) {
        super(view);
    }
}
