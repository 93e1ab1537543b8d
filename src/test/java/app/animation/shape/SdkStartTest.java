/*
 * Starts the app's SDKs against a local content server, checks the core config fetch both when it
 * succeeds and when it fails, then checks the device id values. The config is cleared before each
 * fetch so a cached copy cannot answer. The finally block stops the server and clears the config
 * again, so later tests start empty. waitFor pumps the main looper while the result comes back,
 * leaving true, false, or null on a timeout.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bun.miitmdid.core.MdidSdkHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ContentServer;

// The app context and the SDKs start as MainApplication starts them (AppHolder.init, then initSdk).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStartTest {

    /**
     * Up to 100 rounds of 50 ms, about five seconds; if the result is still null afterwards, the
     * caller's assertion fails.
     */
    private static void waitFor(AtomicReference<Boolean> result) throws InterruptedException {
        // the core config fetch answers from an OkHttp thread
        for (int i = 0; i < 100 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void startReadsTheCoreConfigFileAndStoresTheOaidTheStandInGives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        ContentServer server = ContentServer.fromProject();
        // Port 0 asks for any free port, and start returns the base URL the app is pointed at.
        String url = server.start(0);
        try {
            HomePresenter.setServer(url);
            AppContext3.getInstance().config = null;
            AppHolder.getInstance().initSdk();
            AtomicReference<Boolean> ready = new AtomicReference<>();
            AppHolder.waitReady(ready::set);
            waitFor(ready);
            assertTrue(ready.get());
            // the file's entry for this channel wins over its entry for every channel
            assertEquals(2, CoreConfigHelper.getType("splash", 0));

            // Pointing at a path the server does not serve makes the fetch report false.
            HomePresenter.setServer(url + "/missing");
            AppContext3.getInstance().config = null;
            AtomicReference<Boolean> missing = new AtomicReference<>();
            ConfigManager.getInstance().fetch((BoolResultListener) missing::set);
            waitFor(missing);
            assertFalse(missing.get());
        } finally {
            server.stop();
            AppContext3.getInstance().config = null;
        }

        AtomicReference<String> given = new AtomicReference<>();
        // Captures the OAID that MdidSdkHelper hands out, then checks that DeviceInfo stored that
        // same value as both the OAID and the device id, with consent recorded.
        MdidSdkHelper.InitSdk(app, false, (support, supplier) -> given.set(supplier.getOAID()));
        assertEquals(given.get(), DeviceInfo.getOaid());
        assertEquals(given.get(), DeviceInfo.getDeviceId());
        assertTrue(DeviceInfo.hasConsent());
    }
}
