/*
 * Drives the two VIP guide screens through their buttons. The record guide's "go VIP" button must
 * open VoiceRecordActivity with exactly two launch flags and then finish the guide. With a stored
 * config that forces VIP, the VIP guide's "use" button must open PayGuideActivity and finish. The
 * second test writes the config before opening the guide. It resets the static config and the
 * preference store in finally, because both outlive a test.
 */
package com.mk.uu.voice.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mk.uu.voice.change.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.animation.shape.AppHolder;
import app.animation.shape.KeyValueStore;
import app.animation.shape.SplashConfigManager;
import com.sdk.globals.payment.ui.PayGuideActivity;

// The record VIP guide. Whether recording is allowed is SplashConfigManager.shouldSkipAd() ||
// isChannelSplashAllowed(); isVipChannel() is true on this build, so it always is and VoiceRecordActivity.start
// never sends anyone here: the guide's own "go VIP" button is what is left to take.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordVipGuideTest {

    @Test
    public void goVipWhenRecordingIsAllowedOpensTheRecordScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        // Built with no intent, because the guide is opened directly and not through
        // VoiceRecordActivity.start.
        VoiceRecordVipGuideActivity guide = Robolectric.buildActivity(VoiceRecordVipGuideActivity.class).setup().get();

        guide.findViewById(R.id.voice_activity_vip_guide_go_vip).performClick();

        Intent intent = shadowOf(guide).getNextStartedActivity();
        assertEquals(VoiceRecordActivity.class.getName(), intent.getComponent().getClassName());
        // no animation and a new task, both (the second flag was set over the first)
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // The guide finishes after starting the record screen, so going back does not return to
        // it.
        assertTrue(guide.isFinishing());
    }

    // VIP guide page (the splash opens it on the first enter, see StartTest); "use" goes to the VIP page when the server config forces VIP (stored as the config fetch stores it: the
    // fetch's own address is hidden, so a real run keeps the default and "use" goes to MainActivity)
    @Test
    public void vipGuideUseOpensTheVipPage() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        // Stored before the guide opens, so the click reads force_vip as 1.
        SplashConfigManager.updateConfig("{\"force_vip\":1}");
        try {
            VoiceVipGuideActivity guide = Robolectric.setupActivity(VoiceVipGuideActivity.class);
            guide.findViewById(R.id.voice_activity_vip_guide_tv_use).performClick();

            Intent intent = shadowOf(guide).getNextStartedActivity();
            // With VIP forced, the click goes to the pay guide page rather than MainActivity.
            assertEquals(PayGuideActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(guide.isFinishing());
        } finally {
            // the config and the store that holds it outlive the test (the store keeps its preferences statically)
            SplashConfigManager.serverConfig = null;
            KeyValueStore.getInstance().prefs.edit().clear().commit();
        }
    }
}
