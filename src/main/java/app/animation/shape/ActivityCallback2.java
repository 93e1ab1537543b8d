/*
 * Callback of AdjustVoicePresenter's save: onGranted gets whether the file was saved. Only true
 * shows a fallback toast with presenter.resultPath; false shows nothing.
 */
package app.animation.shape;

/** After a save without a caller's callback: tells the user where the voice was saved. */
public class ActivityCallback2 implements StoragePermission.Callback {
    private final AdjustVoicePresenter presenter;

    public ActivityCallback2(AdjustVoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGranted(boolean saved) {
        if (saved) {
            ToastHelper.showFallbackToast(presenter.resultPath);
        }
    }
}
