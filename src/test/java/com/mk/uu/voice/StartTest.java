package com.mk.uu.voice;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start through MainApplication and the launcher. Accepting the privacy prompt goes on into the splash
 * sequence, which stops at the code's hidden preference keys (see README, and the start runner StartApp).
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
}
