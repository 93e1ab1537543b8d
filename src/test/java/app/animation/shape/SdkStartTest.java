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

// The app context and the SDKs start as MainApplication starts them (AppHolder.init, then initSdk).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStartTest {

    @Test
    public void startStoresTheOaidTheStandInGives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        AppHolder.getInstance().initSdk();
        AtomicReference<Boolean> ready = new AtomicReference<>();
        AppHolder.waitReady(ready::set);
        // the config fetch answers from an OkHttp thread (it fails: its address is hidden)
        for (int i = 0; i < 100 && ready.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(ready.get());

        AtomicReference<String> given = new AtomicReference<>();
        MdidSdkHelper.InitSdk(app, false, (support, supplier) -> given.set(supplier.getOAID()));
        assertEquals(given.get(), DeviceInfo.getOaid());
        assertEquals(given.get(), DeviceInfo.getDeviceId());
        assertTrue(DeviceInfo.hasConsent());
    }
}
