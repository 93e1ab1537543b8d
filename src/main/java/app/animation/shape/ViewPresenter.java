package app.animation.shape;

import android.app.Activity;

/**
 * Presenter base of the pay and login screens: holds the screen (an Activity implementing the callback V)
 * and shows the loading dialog over it.
 */
public abstract class ViewPresenter<V> {
    public V view;

    public ViewPresenter(V view) {
        this.view = view;
    }

    public Activity getActivity() {
        return view instanceof Activity ? (Activity) view : null;
    }

    public boolean isAttached() {
        return view != null;
    }

    public boolean isViewAttached() {
        Activity activity = getActivity();
        return activity != null && !activity.isFinishing();
    }

    public void showLoading(String message) {
        if (isViewAttached()) LoadingDialog.getInstance().show(getActivity(), message);
    }

    public void showLoading(boolean cancelable) {
        if (isViewAttached()) LoadingDialog.getInstance().show(getActivity(), cancelable, null);
    }

    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    public void showMessage(String message) {
        showLoading(message);
    }

    public void resumeView() {
        hideLoading();
    }

    public void onDestroy() {
        hideLoading();
    }

    public void release() {
        onDestroy();
        view = null;
    }
}
