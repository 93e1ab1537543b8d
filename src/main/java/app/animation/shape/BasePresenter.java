/*
 * Holds a nullable SplashHost view and forwards loading-indicator calls to it. Each of those calls
 * is dropped when the view is detached or its activity is missing or finishing. The view is set at
 * construction and cleared by detachView, after which every guarded call does nothing.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;

public abstract class BasePresenter<T extends SplashHost> {
    public T view;

    public BasePresenter(T view) {
        setView(view);
    }

    public final void setView(T view) {
        this.view = view;
    }

    public boolean isViewAttached() {
        return this.view != null && getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Has no null check, so a caller must know a view is set, as isViewAttached does by testing
     * view first.
     */
    public Activity getActivity() {
        return view.getActivity();
    }

    public Context getContext() {
        if (view == null) {
            return null;
        }

        return view.getApplicationContext();
    }

    public void showMessage(String message, boolean tip) {
        if (!isViewAttached()) return;
        view.showLoading(message, tip);
    }

    public void resumeView() {
        if (!isViewAttached()) return;
        view.dismissLoading();
    }

    public void pauseView() {
        if (!isViewAttached()) return;
        view.showDefaultLoading();
    }

    public void detachView() {
        clearView();
    }

    public final void clearView() {
        this.view = null;
    }
}
