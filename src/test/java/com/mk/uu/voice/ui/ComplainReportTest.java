/*
 * Pins the point where ComplainReportActivity's setup stops. Building the activity must throw
 * StringIndexOutOfBoundsException, and its stack must pass through both Color.parseColor and
 * ComplainReportAdapter. The test therefore fails if the page opens, and also if it fails anywhere
 * else.
 */
package com.mk.uu.voice.ui;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import com.mk.uu.voice.ui.act.ComplainReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.animation.shape.AppHolder;
import app.animation.shape.ToastHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComplainReportTest {

    @Test
    public void pageStopsAtTheReasonChipsHiddenColours() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        ToastHelper.init();
        // the presenter hands the reasons to the chips (ComplainReportAdapter), whose colours are Color.parseColor("")
        StringIndexOutOfBoundsException e = assertThrows(StringIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(ComplainReportActivity.class).setup());
        // Each frame is flattened to "class.method" so that it can be checked for membership. The
        // whole list doubles as the assertion message when a check fails.
        List<String> frames = new ArrayList<>();
        for (StackTraceElement frame : e.getStackTrace()) {
            frames.add(frame.getClassName() + "." + frame.getMethodName());
        }
        assertTrue(frames.toString(), frames.contains("android.graphics.Color.parseColor"));
        // A prefix match, because the adapter method where parseColor is called is not fixed by
        // the test.
        assertTrue(frames.toString(), frames.stream().anyMatch(f -> f.startsWith("app.animation.shape.ComplainReportAdapter.")));
    }
}
