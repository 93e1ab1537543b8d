/*
 * Sends WeChat SDK responses into the app's entry activities and checks what reaches the app.
 * answer() turns a response into a Bundle, dispatches it through MMessageActV2 to the named entry
 * class, takes the intent the shadow application recorded, and builds that activity from it. The
 * activity must finish during setup. The login test first starts a third-party login from
 * LoginActivityV2 so that its presenter waits for the auth answer. The pay test installs a static
 * WechatPayManager listener and reads the status passed to onFail. setUp resets AppHolder and
 * clears the user, so every test starts logged out.
 */
package com.mk.uu.voice.change.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.ui.LoginActivityV2;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.animation.shape.AppContext;
import app.animation.shape.AppHolder;
import app.animation.shape.PayCallback;
import app.animation.shape.PayManager;
import app.animation.shape.WechatPayManager;

// WeChat's answers, sent to the app's entry activities the way the SDK's own channel (MMessageActV2) sends them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WechatEntryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        AppContext.getInstance().setUserInfo(null);
    }

    /**
     * The response is serialised the way the SDK's channel carries it: its own fields come from
     * toBundle, and the channel's token key is added beside them.
     */
    private void answer(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric, send only records the start on the application's shadow, so the next
        // line has an intent to replay.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup runs create, start and resume on the entry activity. isFinishing is true only if
        // the entry called finish after handling the answer.
        assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing());
    }

    @Test
    public void authAnswerReachesWechatLoginsReceiverAndStopsAtItsHiddenExtraNames() {
        // The page must be live before the answer is sent, because the answer's receiver belongs
        // to its presenter.
        LoginActivityV2 page = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        ((android.widget.CheckBox) page.findViewById(R.id.login_cb_select)).setChecked(true);
        page.findViewById(R.id.pay_layout_login_page_third_login).performClick();
        // Nothing has arrived yet, so if handled later reads true, the answer came in through
        // WXEntryActivity.
        assertFalse(page.getPresenter().handled);

        SendAuth.Resp resp = new SendAuth.Resp();
        // A successful auth answer with a code, so any later login failure comes from how the
        // receiver reads the answer, not from its content.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        answer(WXEntryActivity.class, resp);

        // the receiver took it; the error code and the code share the hidden extra name "", so the code overwrote the
        // error code, which then reads as -1: the login fails before the token request
        assertTrue(page.getPresenter().handled);
        assertFalse(PayManager.isLoggedIn());
    }

    @Test
    public void payAnswerReachesOnWechatResponse() {
        // A one-element array lets the anonymous callback write a result. It stays 0 if onFail
        // never runs, which the final assertion would catch.
        int[] failed = {0};
        // payListener is static: the listener set here stays in place after the test ends.
        WechatPayManager.payListener = new PayCallback() {
            @Override
            public void onSuccess(String billingSource, String result) {
            }

            @Override
            public void onFail(int status, String error) {
                failed[0] = status;
            }
        };
        PayResp resp = new PayResp();
        // A cancelled payment must reach onFail with the response's own error code as the status.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        answer(WXPayEntryActivity.class, resp);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, failed[0]);
    }
}
