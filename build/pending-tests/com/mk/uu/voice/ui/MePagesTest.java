package com.mk.uu.voice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.ui.act.WebViewActivity;
import com.mk.uu.voice.ui.act.AboutUsActivity;
import com.mk.uu.voice.ui.act.FragPageActivity;
import com.mk.uu.voice.ui.act.SettingActivity;
import com.mk.uu.voice.ui.act.UnRegisterAccountActivity;
import com.mk.uu.voice.ui.frag.MeFragNew;
import com.sdk.globals.payment.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.animation.shape.AppContext;
import app.animation.shape.AppHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = HiddenColorShadow.class)
public class MePagesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        AppContext.getInstance().setUserInfo(null);
    }

    private static UserInfo user(String id, int vipType) {
        UserInfo user = new UserInfo();
        user.setUserId(id);
        UserInfo.VipInfo vip = new UserInfo.VipInfo();
        vip.vipType = vipType;
        user.setVipInfo(vip);
        return user;
    }

    @Test
    public void mePageShowsLoginStateThenAccountAndVip() {
        Intent intent = new Intent(app, FragPageActivity.class).putExtra("", 1);
        FragPageActivity activity = Robolectric.buildActivity(FragPageActivity.class, intent).setup().get();
        MeFragNew page = (MeFragNew) activity.getSupportFragmentManager().findFragmentById(R.id.ld_act_frag_page_container);
        View root = page.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.me_frag_not_login_view).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.me_frag_logout_tv).getVisibility());

        AppContext.getInstance().setUserInfo(user("10086", 1));
        page.refreshUi();
        assertEquals(View.VISIBLE, root.findViewById(R.id.me_frag_login_view).getVisibility());
        assertEquals("10086", ((TextView) root.findViewById(R.id.frag_me_account)).getText().toString());
        // the VIP state and banner are shown only while SplashConfigManager.isDebugEnabled(), which is always false
        assertEquals(app.getColor(R.color.figma_text_muted),
                ((TextView) root.findViewById(R.id.me_frag_login_view_vip_state)).getCurrentTextColor());
        assertEquals(View.GONE, root.findViewById(R.id.me_frag_item_vip_root_bg).getVisibility());
    }

    @Test
    public void settingsExitLoginClearsTheUser() {
        AppContext.getInstance().setUserInfo(user("10086", 0));
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        activity.findViewById(R.id.act_setting_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_right_btn).performClick();
        assertNull(AppContext.getInstance().getUserInfo());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void unregisterButtonWorksOnlyAfterItsCountdown() {
        AppContext.getInstance().setUserInfo(user("10086", 0));
        UnRegisterAccountActivity activity = Robolectric.setupActivity(UnRegisterAccountActivity.class);
        View button = activity.findViewById(R.id.act_unregister_btn);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        button.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutShowsTheVersionName() throws Exception {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        String versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(versionName, ((TextView) activity.findViewById(R.id.act_about_us_app_version)).getText().toString());
    }

    @Test
    public void webPageOpensInWebViewActivity() {
        // the url and title extras share one hidden key, so the title is what the page loads
        WebViewActivity.start(app, "http://127.0.0.1:1/page", "http://127.0.0.1:1/title");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("http://127.0.0.1:1/title", activity.webView.getUrl());
    }
}
