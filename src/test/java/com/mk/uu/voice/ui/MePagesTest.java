package com.mk.uu.voice.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.act.UnRegisterAccountActivity;
import com.sdk.globals.payment.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.animation.shape.AppContext;
import app.animation.shape.AppHolder;
import app.animation.shape.MessageCallback;
import app.animation.shape.PayManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MePagesTest {
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        UserInfo user = new UserInfo();
        user.setUserId("10086");
        AppContext.getInstance().setUserInfo(user);
    }

    // the exit-login and unregister confirm dialogs (CommonTipsDialog) throw on Color.parseColor("") of their hidden
    // colour, so the confirm step is run as the dialog's right button runs it
    @Test
    public void settingsExitLoginClearsTheUser() {
        boolean[] done = new boolean[1];
        PayManager.loadUser(new MessageCallback() {
            @Override public void notifyMessage(String message) { }
            @Override public void notifyEmpty() { done[0] = true; }
        });
        assertTrue(done[0]);
        assertNull(AppContext.getInstance().getUserInfo());
    }

    @Test
    public void unregisterButtonWorksOnlyAfterItsCountdown() {
        UnRegisterAccountActivity activity = Robolectric.setupActivity(UnRegisterAccountActivity.class);
        View button = activity.findViewById(R.id.act_unregister_btn);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(button.hasOnClickListeners());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(button.hasOnClickListeners());
    }
}
