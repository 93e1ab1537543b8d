/*
 * Covers the pages of the Me section under Robolectric: the host activity for the Me page, About
 * with its version name, the start of a web page, and the unregister button's countdown. Each test
 * calls the page's launcher or start method, takes the intent from the shadow, and builds the
 * target from that intent. setUp resets AppHolder and clears the stored user, so every page opens
 * logged out.
 */
package com.mk.uu.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.ui.act.WebViewActivity;
import com.mk.uu.voice.ui.act.AboutUsActivity;
import com.mk.uu.voice.ui.act.FragPageActivity;
import com.mk.uu.voice.ui.act.UnRegisterAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.animation.shape.AppContext;
import app.animation.shape.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MePagesTest {
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        AppContext.getInstance().setUserInfo(null);
    }

    // the Me page's own layout stops at its ToggleButton and initExtras at the VIP banner's gradient (both
    // Color.parseColor("") of hidden colours), so MeFragNew never binds its view: the page is taken to where
    // FragPageActivity picks it
    @Test
    public void mePageOpensInFragPageActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // Page 1 goes through the companion launcher; the activity is then built from the intent
        // that launcher produced.
        FragPageActivity.Companion.launch(app, 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // create() alone is enough here: the check is only that FragPageActivity accepts the
        // intent and does not finish itself.
        assertFalse(Robolectric.buildActivity(FragPageActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void aboutShowsTheVersionName() {
        Application app = RuntimeEnvironment.getApplication();
        AboutUsActivity.Launcher.start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        // The text must equal the version name of the test build, here "1.0".
        assertEquals("1.0", ((TextView) about.findViewById(R.id.act_about_us_app_version)).getText().toString());
    }

    // About's rows (and every other caller) hand WebViewActivity.start hidden, empty addresses, so it starts
    // nothing; with an address the page's address and title extras share the key "", and WebViewActivity then
    // stops in ActivityWebView's constructor (Color.parseColor("")). What runs is the start of the page
    @Test
    public void aWebPageOpensInWebViewActivity() {
        // setupActivity runs create, start and resume, so About is a live activity that can start
        // another.
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        // A non-empty address is passed here so that start does launch something; only the target
        // class is checked, not the extras.
        WebViewActivity.start(about, "http://localhost/privacy.html", "Privacy");
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void unregisterButtonWorksOnlyAfterItsCountdown() {
        UnRegisterAccountActivity activity = Robolectric.setupActivity(UnRegisterAccountActivity.class);
        View button = activity.findViewById(R.id.act_unregister_btn);
        // After five seconds the button still has no click listener, so the countdown is still
        // running.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(button.hasOnClickListeners());
        // Six more seconds, eleven in all, pass the end of the countdown. The listener appears
        // somewhere between the two points.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(button.hasOnClickListeners());
    }
}
