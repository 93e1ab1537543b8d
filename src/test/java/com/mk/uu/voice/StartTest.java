/*
 * Robolectric tests that drive the app's start. Each one builds an activity, clicks views found by
 * id on the latest dialog or page, advances the main looper's clock and checks which activity was
 * started next. acceptAndWait is the path that the VIP guide test shares: it accepts the privacy
 * prompt and lets the delayed navigation run. The shortcut test builds no activity, because
 * Robolectric creates the application before each test and that start alone publishes the
 * shortcut.
 */
package com.mk.uu.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.widget.VideoView;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.ui.act.PriceShortCutAct;
import com.mk.uu.voice.ui.act.MainActivity;
import com.mk.uu.voice.ui.act.SplashActivity;
import com.mk.uu.voice.ui.act.VoiceVipGuideActivity;
import com.mk.uu.voice.ui.frag.HomeFragment;
import com.sdk.globals.payment.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.animation.shape.AppContext;
import app.animation.shape.PayManager;
import app.animation.shape.WechatLogin;

/**
 * The start through MainApplication and the launcher. MainApplication's config read publishes the VIP shortcut.
 * Accepting the privacy prompt goes on through the splash sequence (the config fetch fails on its hidden address;
 * isVipChannel(), true in the code, skips the splash ad) to the VIP guide on the first enter, whose skip opens
 * MainActivity, which adds HomeFragment; Home's layout then stops at its ToggleButton (Color.parseColor(""),
 * see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void newProcess() {
        // markReady's flag is static: each test starts as a new process would
        AppContext.isReady = false;
    }

    @Test
    public void rejectingThePrivacyPromptFinishesTheApp() {
        // setup() runs the activity through create, start and resume, and the privacy prompt is
        // then the latest dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Rejecting opens a second dialog, so the exit view is looked up on the dialog that is now
        // the latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.voice_dialog_privacy_reject).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.voice_dialog_privacy_remind_exit).performClick();

        assertTrue(splash.isFinishing());
        // Ten seconds covers any delayed start, so the null result shows that none was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private Intent acceptAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.voice_dialog_privacy_accept).performClick();

        // Accepting must close the prompt and record the acceptance before any navigation happens.
        assertFalse(prompt.isShowing());
        assertTrue(AppContext.getInstance().isPrivacyAccepted());
        // Advancing ten seconds lets the splash's delayed steps run, and the intent they started
        // is returned for inspection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void leavingTheSplashDuringItsDelayOpensNothingLater() {
        // The controller is kept so the test can drive the splash through its lifecycle after
        // accepting the prompt.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.voice_dialog_privacy_accept).performClick();
        // One second is still inside the splash's delay, so the destroy below comes before it
        // would navigate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.pause().stop().destroy();

        // Ten seconds past the destroy, nothing may be started: the pending navigation must die
        // with the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void firstEnterOpensTheVipGuideWhoseSkipOpensMain() {
        Intent guide = acceptAndWait();
        assertEquals(VoiceVipGuideActivity.class.getName(), guide.getComponent().getClassName());
        // The guide is built from the intent the splash sent, so it sees the same extras.
        VoiceVipGuideActivity page = Robolectric.buildActivity(VoiceVipGuideActivity.class, guide).setup().get();
        page.findViewById(R.id.voice_activity_vip_guide_throw).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVipGuidePlaysItsVideo() {
        // Calling only create is enough here: the video must already be playing after onCreate.
        VoiceVipGuideActivity page = Robolectric.buildActivity(VoiceVipGuideActivity.class).create().get();
        assertTrue(((VideoView) page.findViewById(R.id.voice_activity_vip_guide_video_view)).isPlaying());
    }

    @Test
    public void startPublishesTheVipShortcutToThePricePage() {
        List<ShortcutInfo> shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Exactly one dynamic shortcut is expected, and its intent targets the price page.
        assertEquals(1, shortcuts.size());
        assertEquals(PriceShortCutAct.class.getName(), shortcuts.get(0).getIntent().getComponent().getClassName());
    }

    @Test
    public void mainAddsHomeToItsPageContainer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // The fragment transaction may still be pending after create, so it is flushed before the
        // container is looked up.
        main.getSupportFragmentManager().executePendingTransactions();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ld_act_main_page_container) instanceof HomeFragment);
    }

    @Test
    public void mainsStartLogsTheStoredUserInAgain() {
        WechatLogin.saveUserInfo("4821937560", new UserInfo.VipInfo(), "");
        // Clearing the in-memory user leaves only the stored copy, so a login can come only from
        // reading storage.
        AppContext.getInstance().setUserInfo(null);
        assertFalse(PayManager.isLoggedIn());

        // initIAP loads the stored user, then its VIP info request stops at the hidden (empty) header names
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(MainActivity.class).create());
        // The exception stops create partway, yet the stored user has already been restored, as
        // the next two asserts show.
        assertEquals("name is empty", stop.getMessage());
        assertTrue(PayManager.isLoggedIn());
        assertEquals("4821937560", AppContext.getInstance().getUserInfo().getUserId());
    }
}
