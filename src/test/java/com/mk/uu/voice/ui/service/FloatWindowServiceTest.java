/*
 * Robolectric tests of the floating-window entry points reached through StatsReporter. With
 * overlay drawing allowed, starting the float service records an intent for FloatWindowService,
 * and creating that service is expected to throw. Without that permission, the overlay-permission
 * settings screen is opened for this package. Each test sets the shadow overlay flag first, and
 * isFloatShown follows it in both.
 */
package com.mk.uu.voice.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import app.animation.shape.AppHolder;
import app.animation.shape.StatsReporter;

// The float window as Home's toggle (HomeFragment) starts it through StatsReporter.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatWindowServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // AppHolder is a shared singleton, so its context is pointed at this test's application on
        // every run; Robolectric makes a new application per test.
        AppHolder.getInstance().context = app;
    }

    @Test
    public void startedServiceStopsAtTheHiddenWindowManagerName() {
        ShadowSettings.setCanDrawOverlays(true);
        assertTrue(StatsReporter.getInstance().isFloatShown(app));
        StatsReporter.getInstance().startFloatService(app);
        // getNextStartedService removes and returns the recorded intent, or null if nothing was
        // started, which would fail on the next line as an NPE rather than an assertion.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), started.getComponent().getClassName());
        // MinFloatWindowDelegate asks for the window manager as getSystemService(""): there is none under that name.
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> Robolectric.buildService(FloatWindowService.class, started).create());
        // The message is passed as the assertion text, so a failure shows which object was null.
        assertTrue(e.getMessage(), e.getMessage().contains("WindowManager"));
    }

    @Test
    public void withoutThePermissionTheSettingsPageOpens() {
        ShadowSettings.setCanDrawOverlays(false);
        // A real Activity is built and created here because the settings intent is started from it
        // and read back from its shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertFalse(StatsReporter.getInstance().isFloatShown(activity));
        StatsReporter.getInstance().requestOverlayPermission(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        // Only the part after the URI scheme is compared, and it must be exactly the package name.
        assertEquals(activity.getPackageName(), intent.getData().getSchemeSpecificPart());
    }
}
