/*
 * Launches the app under Robolectric as an exploratory run rather than a test with assertions. It
 * serves content on the port the app's content_server setting names, starts SplashActivity and
 * accepts the privacy prompt. It then keeps following whatever activity the current screen starts.
 * Any throw is caught and reduced to its root cause and the app's own stack frames, so the run
 * always reaches the config report and the screenshot of the last screen opened.
 */
package com.mk.uu.voice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.SplashActivity;
import com.mk.uu.voice.ui.act.VoiceVipGuideActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.animation.shape.ConfigManager;
import server.ContentServer;

/**
 * Starts the app as Android does, with Robolectric as the host (run: mvn -o -q test -Dtest=StartApp): the content
 * server stand-in where the content_server setting points, the Application, the launcher activity through its
 * lifecycle, the privacy prompt accepted and the first enter's VIP guide skipped as a user would, then the activities
 * it starts. Prints the screens that opened, where the run stopped if the app threw (the hidden strings of the code
 * make several of its paths throw), whether the core config was read at start, and saves the last screen as
 * target/start-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static ContentServer server;

    /** Runs before Robolectric creates the Application, whose start-up fetches the core config from the setting. */
    @BeforeClass
    public static void startContentServer() throws Exception {
        String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings_home.xml")),
                StandardCharsets.UTF_8);
        // Takes the text between the content_server element's tag and the next '<'. The result of
        // find() is not checked, so a missing setting makes group(1) throw IllegalStateException.
        Matcher setting = Pattern.compile("name=\"content_server\"[^>]*>([^<]*)<").matcher(strings);
        setting.find();
        server = ContentServer.fromProject();
        // The setting has to carry an explicit port, because URI.getPort() returns -1 when there
        // is none.
        server.start(URI.create(setting.group(1)).getPort());
    }

    @AfterClass
    public static void stopContentServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = null;
        try {
            screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("opened " + screen.getClass().getSimpleName());
            // Assumes the splash shows the privacy dialog during setup(). If no dialog is showing,
            // getLatestDialog() is null and the run stops in the catch below.
            ShadowDialog.getLatestDialog().findViewById(R.id.voice_dialog_privacy_accept).performClick();
            System.out.println("privacy prompt accepted");
            // 100 rounds of 100 ms of looper time give about ten seconds of app time for the
            // splash's delayed steps. Only the newest screen is watched, so activities started
            // later by earlier screens are not followed.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next != null) {
                    // The next screen is built with the very intent that started it, so its extras
                    // reach it as they would on a device.
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    screen = Robolectric.buildActivity(type, next).setup().get();
                    System.out.println("opened " + screen.getClass().getSimpleName());
                    if (screen instanceof VoiceVipGuideActivity) {
                        screen.findViewById(R.id.voice_activity_vip_guide_throw).performClick();
                        System.out.println("VIP guide skipped");
                    }
                }
                Thread.sleep(20);
            }
        } catch (Throwable e) {
            Throwable cause = e;
            while (cause.getCause() != null) cause = cause.getCause();
            StringBuilder where = new StringBuilder();
            for (StackTraceElement frame : cause.getStackTrace()) {
                // Only frames from the app's own packages are kept. The 400-character check runs
                // before appending, so the text can run one frame past it.
                if ((frame.getClassName().startsWith("app.") || frame.getClassName().startsWith("com.mk.")) && where.length() < 400) {
                    where.append("\n  at ").append(frame);
                }
            }
            System.out.println("the app stopped: " + cause + where);
        }
        System.out.println("core config read at start: " + (ConfigManager.getInstance().getRootModel() != null));
        if (screen != null) {
            if (screen instanceof FragmentActivity) {
                System.out.println("fragments " + ((FragmentActivity) screen).getSupportFragmentManager().getFragments());
            }
            // The qualifiers give a 360x640 dp screen at xhdpi, about 720x1280 pixels, and NATIVE
            // graphics mode makes the draw real. A decor view that was never laid out has zero
            // size, which makes createBitmap throw.
            View root = screen.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-app.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/start-app.png");
        }
    }
}
