/*
 * Sends the pay page's policy and agreement events to the app's about page and ignores the rest.
 */
package app.animation.shape;

import android.content.Context;
import android.content.Intent;

/**
 * The app's answer to the pay module's page events (PaymentConfig.eventListener): the privacy policy (1), the
 * user agreement (2) and the VIP terms (3) open the app's about page, which holds the policy and agreement
 * links; leaving the pay page (4) and coming back from paying (5) need nothing from the app.
 */
public class PayPageLinks implements PayEventListener {
    /**
     * A fully qualified activity class, resolved inside this app's own package, so it must exist
     * in the app.
     */
    public static final String ABOUT_PAGE = "com.mk.uu.voice.ui.act.AboutUsActivity";

    @Override
    public void onEvent(int event) {
        if (event < 1 || event > 3) {
            return;
        }
        Context context = AppContext.getInstance().getContext();
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), ABOUT_PAGE);
        // startActivity on a context that is not an Activity needs this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
