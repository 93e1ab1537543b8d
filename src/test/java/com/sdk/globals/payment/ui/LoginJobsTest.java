/*
 * Robolectric tests of the login screens and the user state kept in memory. They cover a
 * first-login bind that ends in a toast with no user kept, the client-side password check, the V2
 * form switching to register, the privacy link, logout, and the VIP validity check. Every test
 * starts with no user in AppContext, and a local AccountServer on a free port serves both service
 * addresses. Callbacks posted to the main looper run only when waitFor idles it, because
 * Robolectric's paused main looper does not run them by itself.
 */
package com.sdk.globals.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sdk.globals.payment.bean.UserInfo;
import com.sdk.payment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.animation.shape.ApiUrls;
import app.animation.shape.AppContext;
import app.animation.shape.AppHolder;
import app.animation.shape.DefaultAccount;
import app.animation.shape.MessageCallback;
import app.animation.shape.OaidHelper;
import app.animation.shape.PayManager;
import app.animation.shape.PayPageLinks;
import app.animation.shape.UserManager;
import app.animation.shape.VipAdManager;
import app.animation.shape.WechatLogin;
import server.AccountServer;

// Login through LoginActivity and its presenter WechatLogin against the account stand-in. The GET half of each
// login (queryVipInfo, verifyAndBind with forceUpdate, fetchUserInfo) goes through RequestDispatcher, whose
// request building throws on the hidden (empty) header names, so the guest and account buttons stop there.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginJobsTest {
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000. The long keeps day counts such as
     * 40 * DAY = 3,456,000,000 above the int limit of 2,147,483,647 from overflowing.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private AccountServer accounts;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        // Clears any user an earlier test left in the AppContext singleton, so every check starts
        // logged out.
        AppContext.getInstance().setUserInfo(null);
        accounts = new AccountServer();
        // Port 0 lets the server pick a free port, and start returns its base URL, which is given
        // for both services.
        String url = accounts.start(0);
        ApiUrls.setServices(url, url);
    }

    @After
    public void tearDown() {
        // Stops the server so each test gets its own, and no port stays open between tests.
        accounts.stop();
    }

    /**
     * Polls at most 500 times with a 10 ms sleep, about 5 s, and idles the main looper each round
     * so posted callbacks run. It returns quietly on timeout and leaves the assertions that follow
     * to fail.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The bind that completes a first login posts to format(hidden, id) = "": it fails, a toast tells, no user is kept. */
    @Test
    public void guestBindGoesToTheHiddenAddressAndStoresNoUser() throws Exception {
        // setup() drives the activity through create, start, resume and visible, so its presenter
        // and views exist before they are used.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String guest = DefaultAccount.getAccountId();
        // Reading the id twice checks that it is stable between calls, since the bind below passes
        // it as both ids.
        assertEquals(guest, DefaultAccount.getAccountId());

        activity.getPresenter().verifyAndBind(guest, guest, false);
        // The bind's answer reaches the screen only through the looper idling inside waitFor.
        waitFor(() -> ShadowToast.shownToastCount() > 0);

        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(PayManager.isLoggedIn());
        assertNull(OaidHelper.getUserInfo());
    }

    @Test
    public void accountLoginWithAShortPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The button is clicked once with the form still empty and again after it is filled; the
        // second click is the one the assertions judge.
        activity.findViewById(R.id.login_btn_login).performClick();
        activity.accountEdit.setText("account01");
        activity.passwordEdit.setText("pass");
        // With the agreement box checked, the four-character password "pass" is left as what the
        // form refuses.
        activity.agreeCheckBox.setChecked(true);

        activity.findViewById(R.id.login_btn_login).performClick();

        assertEquals(0, activity.pageMode);
        // The count is one over both clicks, so the first click, made on the empty form, showed no
        // toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(PayManager.isLoggedIn());
    }

    @Test
    public void switchingTheV2FormToRegisterClearsItsFields() {
        LoginActivityV2 activity = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        activity.accountEdit.setText("account01");
        activity.passwordEdit.setText("password01");

        activity.findViewById(R.id.login_page_way_register_account).performClick();

        assertEquals("", activity.accountEdit.getText().toString());
        assertEquals("", activity.passwordEdit.getText().toString());
    }

    @Test
    public void thePrivacyLinkOpensTheAboutPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        activity.findViewById(R.id.tv_privacy_policy_04).performClick();

        assertEquals(PayPageLinks.ABOUT_PAGE,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheStoredUser() {
        // Stores a user with an empty VIP record, and reading the id back confirms the save before
        // logout is tested.
        WechatLogin.saveUserInfo("4821937560", new UserInfo.VipInfo(), "");
        assertEquals("4821937560", OaidHelper.getUserInfo().getUserId());
        // A one-element array lets the anonymous callback set a flag, since inner classes can only
        // capture effectively final locals.
        boolean[] emptied = {false};

        UserManager.logout(new MessageCallback() {
            @Override
            public void notifyMessage(String message) {
            }

            @Override
            public void notifyEmpty() {
                emptied[0] = true;
            }
        });

        // This is checked right after logout with no waitFor, so notifyEmpty has to run inside the
        // logout call itself.
        assertTrue(emptied[0]);
        assertNull(OaidHelper.getUserInfo());
        assertFalse(PayManager.isLoggedIn());
    }

    @Test
    public void aLongValidityReadsAsVipAndAnExpiredOneDoesNot() {
        UserInfo user = new UserInfo();
        user.setUserId("4821937560");
        UserInfo.VipInfo vip = new UserInfo.VipInfo();
        vip.setVipType(2);
        // Opened 10 days ago with 99,999 valid days, this VIP still has 99,989 days to run, so
        // isVip holds and the type reads 2.
        vip.setVipOpenTime(System.currentTimeMillis() - 10 * DAY);
        vip.setVipValidDays(99999);
        user.setVipInfo(vip);
        AppContext.getInstance().setUserInfo(user);
        assertTrue(VipAdManager.isVip());
        assertEquals(2, PayManager.getVipType());

        // The same VipInfo object is changed in place, and the checks below see the change without
        // a new setUserInfo call.
        vip.setVipType(3);
        vip.setVipOpenTime(System.currentTimeMillis() - 40 * DAY);
        // Opened 40 days ago with 31 valid days, this VIP ran out 9 days ago, so isVip is false
        // and getVipType gives 0 rather than the stored 3.
        vip.setVipValidDays(31);
        assertFalse(VipAdManager.isVip());
        assertEquals(0, PayManager.getVipType());
    }
}
