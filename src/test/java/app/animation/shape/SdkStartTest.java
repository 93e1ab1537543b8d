package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

// MainApplication stays out of the build until SplashConfigManager compiles, so the test starts the app
// context and the SDKs the way MainApplication does (AppHolder.init, then initSdk).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStartTest {

    public static class PageFragment extends BaseFragment<BasePresenter> {
        public PageFragment() {
            statEnabled = true;
        }

        @Override
        public int getLayoutId() {
            return R.layout.voice_item_layout_place_holder;
        }

        @Override
        public BasePresenter createPresenter() {
            return null;
        }
    }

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

    @Test
    public void pageOpenAndCloseReachAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        MobclickAgent.calls.clear();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PageFragment()).commitNow();
        controller.pause();
        assertEquals("[onPageStart PageFragment, onPageEnd PageFragment]", MobclickAgent.calls.toString());
    }
}
