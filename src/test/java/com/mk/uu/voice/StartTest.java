package com.mk.uu.voice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.MainActivity;
import com.mk.uu.voice.ui.act.SplashActivity;
import com.mk.uu.voice.ui.frag.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.animation.shape.AppContext;

/**
 * The start through MainApplication and the launcher. Accepting the privacy prompt goes on into the splash
 * sequence, which stops at the code's hidden preference keys (see README, and the start runner StartApp):
 * SplashStarter's StatCounter reads an int under the key "" where OaidUtils stored the OAID. MainActivity, built
 * on its own, adds HomeFragment; Home's layout then stops at its ToggleButton (Color.parseColor("")).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void rejectingThePrivacyPromptFinishesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.voice_dialog_privacy_reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.voice_dialog_privacy_remind_exit).performClick();

        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void acceptingThePrivacyPromptIsKept() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.voice_dialog_privacy_accept).performClick();

        assertFalse(prompt.isShowing());
        assertTrue(AppContext.getInstance().isPrivacyAccepted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void mainAddsHomeToItsPageContainer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        main.getSupportFragmentManager().executePendingTransactions();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ld_act_main_page_container) instanceof HomeFragment);
    }
}
