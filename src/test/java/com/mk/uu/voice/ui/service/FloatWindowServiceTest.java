package com.mk.uu.voice.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mk.uu.voice.adapter.VoiceDelayFloatAdapter;
import com.mk.uu.voice.bean.DelayVoicePlayInfoBean;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.utils.floatwindow.MinFloatWindowDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;

import app.animation.shape.AppHolder;
import app.animation.shape.DeviceFlags;
import app.animation.shape.FilePathUtils;
import app.animation.shape.StatsReporter;

// Home's toggle (HomeFragment) is not in the build yet: the tests make its calls themselves.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatWindowServiceTest {

    /**
     * The float window service where the hidden service name that MinFloatWindowDelegate asks for (an empty string
     * here, so the real service gets no WindowManager and fails) stands for the window service.
     */
    public static class WindowNamedService extends FloatWindowService {
        @Override
        public Object getSystemService(String name) {
            return super.getSystemService(name.isEmpty() ? WINDOW_SERVICE : name);
        }
    }

    private Application app;
    private ServiceController<WindowNamedService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().context = app;
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Toggle on (with the overlay permission), then the system creates the service that the toggle started. */
    private MinFloatWindowDelegate turnOn() {
        assertTrue(StatsReporter.getInstance().isFloatShown(app));
        StatsReporter.getInstance().startFloatService(app);
        ProcessProtectService.startProtectServiceWithData(app, "");
        DeviceFlags.setFloatAllowed(true);
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(ProcessProtectService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        controller = Robolectric.buildService(WindowNamedService.class).create();
        return controller.get().floatView;
    }

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static ShadowWindowManagerImpl windowManager(View view) {
        return (ShadowWindowManagerImpl) shadowOf((WindowManager) view.getContext().getSystemService(Application.WINDOW_SERVICE));
    }

    @Test
    public void toggleOnAddsTheBallAsAnOverlay() {
        MinFloatWindowDelegate floatView = turnOn();
        assertTrue(windowManager(floatView).getViews().contains(floatView));
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) floatView.getLayoutParams()).type);
        assertEquals(View.VISIBLE, floatView.findViewById(R.id.float_window_min).getVisibility());
        assertEquals(View.GONE, floatView.findViewById(R.id.float_window_max).getVisibility());
    }

    @Test
    public void tapOpensTheBigPanelWithTheVoiceCount() throws Exception {
        assertTrue(new File(FilePathUtils.getLogDirPath(), "a.wav").createNewFile());
        assertTrue(new File(FilePathUtils.getLogDirPath(), "b.wav").createNewFile());
        MinFloatWindowDelegate floatView = turnOn();
        tap(floatView);
        assertEquals(View.GONE, floatView.findViewById(R.id.float_window_min).getVisibility());
        assertEquals(View.VISIBLE, floatView.findViewById(R.id.float_window_max).getVisibility());
        assertEquals("(2)", ((TextView) floatView.findViewById(R.id.voice_float_max_mine_voice_number_tv)).getText().toString());
    }

    @Test
    public void delayPanelKeepsTheChosenDelay() {
        MinFloatWindowDelegate floatView = turnOn();
        tap(floatView);
        floatView.findViewById(R.id.voice_float_max_delay_ll).performClick();
        View delayPanel = floatView.findViewById(R.id.float_window_delay);
        assertEquals(View.VISIBLE, delayPanel.getVisibility());
        // The rows cannot be drawn (their colours are hidden strings): the choice is made through the adapter.
        VoiceDelayFloatAdapter adapter = (VoiceDelayFloatAdapter) ((RecyclerView) delayPanel.findViewById(R.id.voice_float_max_delay_rl)).getAdapter();
        adapter.selectDelay(null, (DelayVoicePlayInfoBean) adapter.getData().get(4));
        delayPanel.findViewById(R.id.voice_float_max_delay_back).performClick();
        assertEquals(View.VISIBLE, floatView.findViewById(R.id.float_window_max).getVisibility());
        assertEquals("5", ((TextView) floatView.findViewById(R.id.voice_float_max_delay_tv)).getText().toString());
        assertEquals(5, new VoiceDelayFloatAdapter(new ArrayList<>()).selectedSecond);
    }

    @Test
    public void toggleOffRemovesTheWindowAndStopsTheProtectService() {
        MinFloatWindowDelegate floatView = turnOn();
        ProcessProtectService.stopProtectService(app);
        StatsReporter.getInstance().stopFloatService();
        DeviceFlags.setFloatAllowed(false);
        Intent protect = shadowOf(app).getNextStartedService();
        assertEquals(ProcessProtectService.class.getName(), protect.getComponent().getClassName());
        assertEquals(ProcessProtectService.stopAction, protect.getAction());
        assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        assertFalse(windowManager(floatView).getViews().contains(floatView));
    }

    @Test
    public void withoutThePermissionTheSettingsPageOpens() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertFalse(StatsReporter.getInstance().isFloatShown(activity));
        StatsReporter.getInstance().requestOverlayPermission(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
        assertEquals(activity.getPackageName(), intent.getData().getSchemeSpecificPart());
    }
}
