/*
 * Abstracts an activity host: exposes the Activity and application context, and shows or dismisses
 * loading indicators.
 */
package app.animation.shape;

import android.app.Activity;
import android.content.Context;

public interface SplashHost {

    Activity getActivity();

    Context getApplicationContext();

    void showLoading(String content, boolean inputEnable);

    void dismissLoading();

    void showDefaultLoading();

}
