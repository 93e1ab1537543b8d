// Shared part of the stand-ins for the CSJ, GDT and KS ad SDKs: the plain placeholder View every stand-in ad shows, and the main-thread posting of their callbacks (nothing goes to a network).
package adstandin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class PlaceholderAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    /** Runs an SDK callback later on the main thread, as the SDKs deliver theirs. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    /** An inline ad's view: it reports the show once it is on screen, and a tap reports the click. */
    public static View inlineView(Context context, final Runnable onShow, final Runnable onClick) {
        View view = new View(context);
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    onShow.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Shows an ad filling the container: the show is reported, and a tap reports the click, then removes the ad and reports the close. */
    public static void showIn(final ViewGroup container, Runnable onShow, final Runnable onClick, final Runnable onClose) {
        final View view = new View(container.getContext());
        view.setOnClickListener(v -> {
            onClick.run();
            container.removeView(view);
            onClose.run();
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onShow.run();
    }

    /** Shows a full-screen ad over the activity's content, as {@link #showIn}. */
    public static void showOver(Activity activity, Runnable onShow, Runnable onClick, Runnable onClose) {
        showIn((ViewGroup) activity.findViewById(android.R.id.content), onShow, onClick, onClose);
    }
}
