/*
 * Opens PriceShortCutAct the way the launcher would and collects every activity it starts. It
 * expects exactly MainActivity and PayActivity2, and expects the permission check for 4711 to read
 * false both before and after. The second test stores a server config that turns the shortcut off,
 * forces a config fetch, and expects no dynamic shortcuts to remain. Its finally block resets the
 * static config and the stored preferences, because both outlive the test.
 */
package com.mk.uu.voice.common.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutManager;

import com.mk.uu.voice.ui.act.MainActivity;
import com.sdk.globals.payment.ui.PayActivity2;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.animation.shape.AppHolder;
import app.animation.shape.KeyValueStore;
import app.animation.shape.PermissionChecker;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.SwitchManager;

// The price shortcut, as the launcher opens it. Home's float toggle and VIP entries sit in Home's layout, which stops
// at its ToggleButton (Color.parseColor(""), see HomeTest); the toggle's first check reads SwitchManager.instance.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PriceShortCutActTest {

    @Test
    public void shortcutOpensThePricePageAndLeavesVipVoicesLocked() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        // Checked before the activity opens, so the same check at the end shows that opening the
        // shortcut did not change it.
        assertFalse(PermissionChecker.checkPermissionId(4711));
        assertTrue(SwitchManager.instance.isEnabled());

        PriceShortCutAct shortcut = Robolectric.buildActivity(PriceShortCutAct.class).setup().get();

        Set<String> opened = new HashSet<>();
        // Drains the shadow's queue of started activities until it returns null. Collecting into a
        // set ignores the order of the starts and any repeats.
        for (Intent intent; (intent = shadowOf(shortcut).getNextStartedActivity()) != null; ) {
            opened.add(intent.getComponent().getClassName());
        }
        // Exactly these two classes: a third start, or a missing one, fails the comparison.
        assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), PayActivity2.class.getName())), opened);
        assertFalse(PermissionChecker.checkPermissionId(4711));
    }

    @Test
    public void configThatClosesTheShortcutPublishesNone() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        SplashConfigManager.updateConfig("{\"vip_short_cut\":0}");
        try {
            // true forces the fetch. It applies the config stored above, and with vip_short_cut at
            // 0 no dynamic shortcut may be left.
            SplashConfigManager.fetchConfig(true);
            assertTrue(app.getSystemService(ShortcutManager.class).getDynamicShortcuts().isEmpty());
        } finally {
            // Without this reset, later test classes would read vip_short_cut 0 from the static
            // config and the stored preferences.
            SplashConfigManager.serverConfig = null;
            KeyValueStore.getInstance().prefs.edit().clear().commit();
        }
    }
}
