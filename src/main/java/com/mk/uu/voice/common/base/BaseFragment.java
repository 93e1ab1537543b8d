/*
 * Base fragment that inflates the layout id a subclass returns, then runs a fixed setup sequence
 * once the view exists: ButterKnife binding, view setup, argument reading, listeners, presenter
 * creation and data loading, each an overridable hook. Teardown detaches the presenter and
 * releases the bindings. When statEnabled is set, resume and pause report page entry and exit to
 * AnalyticsLogger under the class's simple name. Toast and loading-dialog helpers forward to
 * shared singletons.
 */
package com.mk.uu.voice.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.animation.shape.AppHolder;
import app.animation.shape.AnalyticsLogger;
import app.animation.shape.BasePresenter;
import app.animation.shape.LoadingDialog;
import app.animation.shape.ToastUtil;
import app.animation.shape.StringDecoder;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    public Unbinder unbinder;
    public P presenter;
    public View rootView;

    public String pageName;
    /**
     * Off by default; a subclass turns it on to have onResume and onPause report the page.
     */
    public boolean statEnabled = false;

    /**
     * Show toast message
     */
    public void showToast(String message, boolean isShort) {
        if (isShort) ToastUtil.show(message); else ToastUtil.showLong(message);
    }

    /**
     * Get application context
     */
    public Context getApplicationContext() {
        return AppHolder.getInstance().getContext();
    }

    /**
     * Abstract method, returns current layout id
     */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // The root view is kept across view recreation, so a fragment coming back from the
            // back stack reuses the same view instead of inflating it again.
            if (rootView == null) {
                rootView = inflater.inflate(layoutId, container, false);
            }
        } else {
            // A layout id of 0 fails fast, with the fragment's canonical class name appended to
            // the message.
            throw new RuntimeException(StringDecoder.decode("")
                    + getClass().getCanonicalName());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter stays null until onViewCreated calls createPresenter, and a subclass may
        // return null from it.
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        // Exit is only reported while the fragment is not hidden.
        if (statEnabled && !isHidden()) {
            AnalyticsLogger.exitPage(pageName);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (statEnabled) {
            // pageName is assigned at the end of onViewCreated, which runs before the first
            // onResume.
            AnalyticsLogger.enterPage(pageName);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first so initViews sees the bound fields; the presenter is created after
        // listeners but before initData, so data loading can already use it.
        super.onViewCreated(view, savedInstanceState);
        //Bind
        unbinder = ButterKnife.bind(this, rootView);
        //Initialize ui components
        initViews(rootView);
        //Initialize arguments
        initExtras();
        //Initialize listeners
        initListeners();
        //Initialize presenter
        presenter = createPresenter();
        //Initialize data
        initData();
        //Statistic
        pageName = getClass().getSimpleName();

    }


    public abstract P createPresenter();

    /**
     * Initialize data
     */

    public void initData() {
    }

    /**
     * Initialize listeners
     */

    public void initListeners() {
    }

    /**
     * Set up status bar color
     */

    public void setStatusBar() {

    }

    /**
     * Initialize components
     */

    public void initViews(View view) {
    }

    /**
     * Initialize Extras
     */

    public void initExtras() {
    }

    /**
     * Hide loading view
     */
    public void hideLoading() {
        LoadingDialog.getInstance().dismiss();
    }

    /**
     * Show loading view
     */
    public void showLoading() {
        LoadingDialog.getInstance().show(getActivity());
    }

    /**
     * Loading for the presenters (the SplashHost side of the fragments' views)
     */
    public void showLoading(String content, boolean cancelable) {
        LoadingDialog.getInstance().show(getActivity(), cancelable, content);
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showDefaultLoading() {
        showLoading();
    }
}
