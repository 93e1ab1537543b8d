/*
 * Robolectric tests of the payment flow. They cover price loading through PriceConfigPresenter, a
 * pay call from a plain Activity, an order that is created, marked paid on the BillingServer and
 * completed by a WeChat PayResp, that order's history, and the retention dialog on leaving
 * PayActivity2. setUp starts a BillingServer on a free port, clears both cached configs and puts a
 * user with an empty VIP record into AppContext. The shared PayCallback writes into the result
 * array, and tests that reuse it clear result[0] before waiting again.
 */
package com.sdk.globals.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.sdk.globals.payment.adapter.HistoryOrderAdapter;
import com.sdk.globals.payment.bean.HistoryOrderListBean;
import com.sdk.globals.payment.bean.ServerConfigInfo;
import com.sdk.globals.payment.bean.TriggerPayParams;
import com.sdk.globals.payment.bean.UserInfo;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.animation.shape.ApiClient;
import app.animation.shape.ApiUrls;
import app.animation.shape.AppContext;
import app.animation.shape.AppContext3;
import app.animation.shape.AppHolder;
import app.animation.shape.ConfigRepository;
import app.animation.shape.DataCallback;
import app.animation.shape.ExitDialog;
import app.animation.shape.JsonUtils;
import app.animation.shape.LoadCallback;
import app.animation.shape.OaidHelper;
import app.animation.shape.PayCallback;
import app.animation.shape.PayManager;
import app.animation.shape.PriceConfigPresenter;
import app.animation.shape.VipAdManager;
import app.animation.shape.WechatPayManager;
import server.BillingServer;

// Pay through PayManager/WechatPayManager against the billing stand-in (every payment unpaid unless the test marks
// it paid). PayActivity2 starts, but its price views stop at Color.parseColor("") once the config arrives, so the
// prices are checked at its presenter and the leave path is taken with what onConfigLoaded sets first. The user is
// the logged-in one in memory: stored, its JSON shares the hidden prefs key "" with VipAdManager's flags, which
// then read as their default (false).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayJobsTest {
    private static final String USER = "4821937560";
    private BillingServer billing;
    /**
     * result[0] holds "paid" or an Integer status, and result[1] holds an order id. JUnit makes a
     * new test instance per test, so the array starts empty each time.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(app, app);
        billing = BillingServer.fromProject();
        String url = billing.start(0);
        ApiUrls.setServices(url, url);
        AppContext3.getInstance().config = null;
        // Both config caches are cleared so prices come from this test's server and not from a
        // config an earlier test left in the singletons.
        AppContext.getInstance().getConfig().serverConfigInfo = null;
        UserInfo user = new UserInfo();
        user.setUserId(USER);
        user.setVipInfo(new UserInfo.VipInfo());
        AppContext.getInstance().setUserInfo(user);
    }

    @After
    public void tearDown() {
        billing.stop();
    }

    /**
     * The same bounded poll as in the login tests: at most 500 rounds of 10 ms with the main
     * looper idled each round, returning quietly on timeout.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private final PayCallback callback = new PayCallback() {
        @Override
        public void onSuccess(String billingSource, String orderId) {
            result[0] = "paid";
            result[1] = orderId;
        }

        @Override
        public void onFail(int status, String error) {
            // The int status is autoboxed, so assertEquals(305, result[0]) compares Integer 305
            // with it through equals.
            result[0] = status;
        }
    };

    @Test
    public void thePricePresenterGivesTheConfiguredPrices() throws Exception {
        ServerConfigInfo[] loaded = {null};
        new PriceConfigPresenter(info -> loaded[0] = info).loadPriceConfig();
        // waitFor covers a delivery that comes later on the main looper.
        waitFor(() -> loaded[0] != null);

        // A delta of 0 demands exact float equality; 68, 38 and 18 are exactly representable, so
        // the parsed prices must be those very values.
        assertEquals(68.0f, loaded[0].getPriceConfig().getConstPrice(), 0f);
        assertEquals(38.0f, loaded[0].getPriceConfig().getOneYearPrice(), 0f);
        assertEquals(18.0f, loaded[0].getPriceConfig().getOneMonthPrice(), 0f);
        // The loaded config must also be the one cached on AppContext's config.
        assertEquals(loaded[0], AppContext.getInstance().getConfig().serverConfigInfo);
    }

    /** DeviceInfo2 asks getSystemService("") for the network, gets null and counts it as offline: 305, no order. */
    @Test
    public void payingWithTheStandInLeavesTheUserWithoutVip() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayManager.pay(activity, new TriggerPayParams(1, "2", "38.0", false, "VIP", "order"), callback);

        // The result is read right after pay with no waitFor, so the 305 failure arrives during
        // the pay call itself.
        assertEquals(305, result[0]);
        // An empty order list shows the server never received an order request.
        assertTrue(billing.orderIds().isEmpty());
        assertFalse(VipAdManager.isVip());
        assertEquals(0, PayManager.getVipType());
    }

    @Test
    public void anOrderMarkedPaidGrantsTheVipTypeAndIsInTheHistory() throws Exception {
        // the order step after the network check: created, but its id is read under a hidden key (404)
        WechatPayManager.createOrder("38.0", "VIP", "2", "", "N1", "order", new LoadCallback() {
            @Override
            public void onSuccess(String orderId) {
                result[1] = orderId;
            }

            @Override
            public void onFail(int code, String msg) {
                result[0] = code;
            }
        });
        // Waits for onFail's code; onSuccess fills only result[1], so on that path this wait would
        // time out.
        waitFor(() -> result[0] != null);
        assertEquals(404, result[0]);
        // The server still recorded the order, so its id is taken from the server's list;
        // iterator().next() throws NoSuchElementException if that list is empty.
        String orderId = billing.orderIds().iterator().next();
        assertTrue(billing.markPaid(orderId));

        // what startPay and the order step keep, then WeChat reports the payment done
        result[0] = null;
        WechatPayManager.payListener = callback;
        WechatPayManager.pendingOrderId = orderId;
        PayResp done = new PayResp();
        // In the WeChat SDK, errCode 0 is BaseResp.ErrCode.ERR_OK, the success code.
        done.errCode = 0;
        WechatPayManager.onWechatResponse(done);
        waitFor(() -> result[0] != null);
        assertEquals("paid", result[0]);
        // onSuccess must report the same id that was set as pending.
        assertEquals(orderId, result[1]);

        // the history the pay history presenter asks for (its request stops at the hidden header names)
        String[] body = {null};
        // The history address is the configured getCosHost() value with the user id appended, for
        // example host + "4821937560". The raw body is fetched through ApiClient.
        ApiClient.send("GET", AppContext3.getInstance().getConfig().getCosHost() + USER, null, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                body[0] = data;
            }
        });
        waitFor(() -> body[0] != null);
        HistoryOrderListBean history = JsonUtils.fromJson2(body[0], HistoryOrderListBean.class);
        // The adapter over the parsed list must count one item, the single order created above.
        assertEquals(1, new HistoryOrderAdapter(history.getList()).getItemCount());
        assertEquals(2, history.getList().get(0).getPriceType());

        // the pay pages' success handlers (PayActivity2.notifyPayFinished, PayGuideActivity.finishPay) grant the type
        // here; it is set, then the upload stops at CipherUtil's hidden digest name. (Neither page opens once an order
        // exists: the order step's PrefsUtil.putLong under the hidden key "" is read back as VipAdManager's flag.)
        assertThrows(RuntimeException.class, () -> OaidHelper.updateVipType(2));
        assertTrue(VipAdManager.isVip());
        assertEquals(2, PayManager.getVipType());
    }

    @Test
    public void leavingThePayPageAsANonVipShowsTheRetentionDialog() throws Exception {
        ServerConfigInfo[] loaded = {null};
        ConfigRepository.INSTANCE.load(true, new DataCallback<ServerConfigInfo>() {
            @Override
            public void onSuccess(ServerConfigInfo info) {
                loaded[0] = info;
            }
        });
        // The config is loaded while the server is still running, so the page below can be given
        // real prices.
        waitFor(() -> loaded[0] != null);
        // The server is stopped before the page starts, so the page's own config request gets no
        // answer from it.
        billing.stop();
        PayActivity2 page = Robolectric.buildActivity(PayActivity2.class).setup().get();
        // what onConfigLoaded sets before its price views stop at Color.parseColor("")
        page.serverConfig = loaded[0];
        page.dataLoaded = true;

        // onBackPressed is called directly, with a non-VIP user and dataLoaded set, so leaving
        // runs the retention branch.
        page.onBackPressed();

        // getLatestDialog is the most recently created dialog, or null if there is none. The
        // dialog is showing and the page is not finishing, so going back was held by the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog instanceof ExitDialog && dialog.isShowing());
        assertFalse(page.isFinishing());
    }
}
