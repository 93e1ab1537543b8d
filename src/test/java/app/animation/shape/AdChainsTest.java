/*
 * Robolectric tests that drive each ad entry point against a parsed ad config and check the
 * listener calls and views that result. setUp initialises AppHolder and gives every test a fresh
 * FragmentActivity with an empty FrameLayout as its content. tearDown clears the global config and
 * the ad cache, so nothing one test sets reaches the next. Each test sets the config it needs,
 * starts a load, then runs the main looper with idle() so posted callbacks fire before the
 * assertions. Events are recorded as strings in one list, so their order is checked with a single
 * toString comparison.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.mk.uu.voice.ui.act.AdActivity;
import com.mk.uu.voice.ui.act.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mox.spx.adnqs.AdNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

// The ad chains as AdLauncher drives them (the screens wait on SplashConfigManager): splash waterfall,
// interstitial chain, reward waterfall, native chain, each on the SDK stand-ins, with an ad config holding one slot
// of each.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdChainsTest {
    /**
     * Five open slots, each with a single source: splash, interstitial, an interstitial whose
     * source name the loaders reject, reward and native. Tests pick a slot by its slot_id;
     * inter_bad exists only to drive the failure case.
     */
    private static final String CONFIG = "{\"slot_list\":["
            + "{\"slot_id\":\"splash\",\"slot_name\":\"splash\",\"open_status\":true,\"sequence_flow\":[{\"dsp_name\":\"Splash\",\"ad_unit_id\":\"101\"}]},"
            + "{\"slot_id\":\"inter\",\"slot_name\":\"inter\",\"open_status\":true,\"sequence_flow\":[{\"dsp_name\":\"TENCENT\",\"ad_unit_id\":\"201\"}]},"
            + "{\"slot_id\":\"inter_bad\",\"slot_name\":\"inter_bad\",\"open_status\":true,\"sequence_flow\":[{\"dsp_name\":\"OTHER\",\"ad_unit_id\":\"202\"}]},"
            + "{\"slot_id\":\"reward\",\"slot_name\":\"reward\",\"open_status\":true,\"sequence_flow\":[{\"dsp_name\":\"CSJ\",\"ad_unit_id\":\"301\"}]},"
            + "{\"slot_id\":\"native\",\"slot_name\":\"native\",\"open_status\":true,\"sequence_flow\":[{\"dsp_name\":\"TENCENT\",\"ad_unit_id\":\"401\"}]}]}";

    /**
     * Starts empty in every test, since JUnit makes a new instance of the class for each test
     * method.
     */
    private final List<String> events = new ArrayList<>();
    private FragmentActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before any ad class is built, with the application passed for both arguments.
        AppHolder.getInstance().init(app, app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        // The container becomes the content view, so tests can find views added either to it or
        // beside it under android.R.id.content.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        // AdConfigProvider and AdCache are process-wide singletons; without this reset, a config
        // or cached ad left by one test would satisfy the next.
        AdConfigProvider.INSTANCE.setConfig(null);
        AdCache.getInstance().entries.clear();
    }

    private static void idle() {
        // Runs every task already due on the main looper, including tasks that those tasks post;
        // delayed tasks keep waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashAdLoadsIntoContainerAndItsCloseIsReported() {
        // The config is set before load, so the splash slot is found at once instead of the load
        // being parked to wait for a config.
        AdConfigProvider.INSTANCE.setConfig(new Gson().fromJson(CONFIG, AdConfigBean.class));
        // One-element array so the anonymous listener can hand the response back, since a captured
        // local must be effectively final.
        final AdResponse[] loaded = new AdResponse[1];
        SplashAd splashAd = new SplashAd(activity, "splash");
        splashAd.setAdListener(new SplashAd.AdListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdLoaded(AdResponse response) { loaded[0] = response; }
            public void onAdClosed() { events.add("closed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onError(String reason) { events.add("error"); }
        });
        splashAd.load();
        idle();

        // A non-null response after idle() shows the chain reached the slot's only source.
        assertNotNull(loaded[0]);
        loaded[0].show(container);
        // Showing adds exactly one view to the container.
        assertEquals(1, container.getChildCount());
        // Clicking that view reports a click, then a close, and removes the view, so the container
        // is empty again and the two events arrive in that order.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        assertEquals("[clicked, closed]", events.toString());
    }

    @Test
    public void interstitialShowsOverTheActivityAndItsCloseIsReported() {
        AdConfigProvider.INSTANCE.setConfig(new Gson().fromJson(CONFIG, AdConfigBean.class));
        // Uses slot inter; the listener shows the ad from inside onAdLoaded, just as a caller
        // would.
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, "inter");
        loader.setListener(new InterstitialAdLoader.AdLoadListener() {
            public void onAdLoaded(AdEvent adEvent) { events.add("loaded " + adEvent.getAdType()); adEvent.show(); }
            public void onAdFailedToLoad(AdLoadError error) { events.add("failed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
        });
        loader.load(1);
        idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view already holds the container, so a second child means the interstitial
        // was added over the activity rather than into the container.
        assertEquals(2, content.getChildCount());
        // Clicking the overlay yields both a click and a close; the expected list also shows that
        // onAdFailedToLoad never ran.
        content.getChildAt(1).performClick();
        assertEquals("[loaded INTERSTITIAL, clicked, closed]", events.toString());
    }

    @Test
    public void rewardVideoReportsTheRewardOnClose() {
        AdConfigProvider.INSTANCE.setConfig(new Gson().fromJson(CONFIG, AdConfigBean.class));
        final ErrorInfo[] loaded = new ErrorInfo[1];
        // loadAd is static and keyed by slot id; the loaded ad is kept, so isAdLoaded can answer
        // for the slot afterwards.
        AdCacheManager.loadAd(activity, "reward", new AdCacheManager.AdListener() {
            public void onLoaded(ErrorInfo ad) { loaded[0] = ad; }
            public void onError(String msg) { events.add("error"); }
            public void onClick() { events.add("click"); }
            public void onShow() { events.add("show"); }
            public void onResult(boolean hasRewarded) { events.add("rewarded " + hasRewarded); }
        });
        idle();

        // Checked before show, while the loaded ad is still held for the slot.
        assertTrue(AdCacheManager.isAdLoaded("reward"));
        loaded[0].show();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The reward view is the last child added to the content view; clicking it ends the ad
        // with the reward granted, and only show and the result are reported, with no click event.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals("[show, rewarded true]", events.toString());
    }

    @Test
    public void interstitialOfAnUnknownSourceFails() {
        AdConfigProvider.INSTANCE.setConfig(new Gson().fromJson(CONFIG, AdConfigBean.class));
        final AdLoadError[] error = new AdLoadError[1];
        // The only source of inter_bad is one the loader does not accept, so the chain has nothing
        // it can load.
        InterstitialAdLoader loader = new InterstitialAdLoader(activity, "inter_bad");
        loader.setListener(new InterstitialAdLoader.AdLoadListener() {
            public void onAdLoaded(AdEvent adEvent) { events.add("loaded"); }
            public void onAdFailedToLoad(AdLoadError loadError) { error[0] = loadError; }
            public void onAdClicked() { }
            public void onAdClosed() { }
        });
        loader.load(1);
        idle();

        // The failure arrives as INVALID_SLOT, and onAdLoaded is never called.
        assertEquals(AdErrorCode.INVALID_SLOT, error[0].getErrorCode());
        assertTrue(events.isEmpty());
    }

    @Test
    public void splashWithoutConfigFailsAndWaitsForIt() {
        // No config is set here, since tearDown cleared it after the previous test.
        final String[] error = new String[1];
        SplashAd splashAd = new SplashAd(activity, "splash");
        // Cleared first, so the size check below counts only this load.
        PendingLoaders.loaders.clear();
        splashAd.setAdListener(new SplashAd.AdListener() {
            public void onAdReady() { }
            public void onAdLoaded(AdResponse response) { events.add("loaded"); }
            public void onAdClosed() { }
            public void onAdClicked() { }
            public void onError(String reason) { error[0] = reason; }
        });
        splashAd.load();
        idle();

        // The load reports an error straight away, yet it is also queued in PendingLoaders to run
        // once a config arrives.
        assertNotNull(error[0]);
        assertEquals(1, PendingLoaders.loaders.size());
        assertTrue(events.isEmpty());
        // The cached config stays null, so the failed load did not store a config of its own.
        assertNull(AdConfigManager.getCachedConfig());
    }

    // The Me page's native ad (MeFragNew.maybeLoadAd) as AdLoader.loadAd hands it on: the native chain's network
    // loaders stop in this build (the app-id key and the window service name are hidden), so the ad that lands is
    // one an earlier load of the slot left in the ad cache.
    @Test
    public void mePageNativeAdLandsInItsContainer() {
        AdConfigProvider.INSTANCE.setConfig(new Gson().fromJson(CONFIG, AdConfigBean.class));
        View adView = new View(activity);
        // Only index 0 is filled; the remaining entries stay null.
        AdNode[] cached = new AdNode[20];
        // The node wraps adView, so the test can check by identity that this very view ends up in
        // the container.
        cached[0] = new NativeAdNode("native", "native", AdConstants.BANNER, "401", new ExpressBannerView(adView), new AdRequestParams(), null);
        AdCache.getInstance().entries.put("native", cached);
        final RelativeLayout adContainer = new RelativeLayout(activity);
        AdLoader.loadAd(activity, 300, 0, "native", new NativeAdCallback() {
            // renderInto places the provider's view into adContainer; the assertSame below proves
            // the cached view was used rather than a new one.
            public void onAdLoaded(NativeViewProvider provider) { provider.renderInto(adContainer); }
            public void onError(String error) { events.add("error"); }
            public void onAdClicked() { }
        });
        idle();

        assertSame(adView, adContainer.getChildAt(0));
        assertTrue(events.isEmpty());
    }

    // The slot's only source (GDT) fails, as its app id's key is hidden: the chain runs out of sources and reports.
    @Test
    public void failedNativeLoadTakesTheErrorPath() {
        AdConfigProvider.INSTANCE.setConfig(new Gson().fromJson(CONFIG, AdConfigBean.class));
        // The ad cache is empty here, since tearDown cleared it, so the load has to go to the
        // slot's source, and its failure is reported exactly once through onError.
        AdLoader.loadAd(activity, 300, 0, "native", new NativeAdCallback() {
            public void onAdLoaded(NativeViewProvider provider) { events.add("loaded"); }
            public void onError(String error) { events.add("error"); }
            public void onAdClicked() { }
        });
        idle();

        assertEquals("[error]", events.toString());
    }

    // SplashConfigManager.isVipChannel() answers true in this build, so every ad entry skips before loading:
    // the interstitial reports its error at once and the free-VIP dialog is not offered.
    @Test
    public void skippedAdsTakeTheErrorPathBeforeAnyLoad() {
        // Reset first, so the check below proves the skipped call recorded no show.
        AdThrottle.lastShownTime = 0;
        AdThrottle.loadAndShow("inter", 0L, new AdCallback2() {
            public void onLoad(AdInfo adInfo) { events.add("loaded"); }
            public void onClick() { }
            public void onAdClosed() { events.add("closed"); }
            public void onError(String error) { events.add("error"); }
        });

        // Checked without calling idle(), so the error is reported synchronously, inside
        // loadAndShow.
        assertEquals("[error]", events.toString());
        assertEquals(0, AdThrottle.lastShownTime);
        // canShow is asked about the activity made in setUp.
        assertFalse(FreeAdDialog.canShow(activity));
    }

    // ForegroundMonitor as AppHolder.init registers it: MainActivity back after more than 30 s in the background
    // opens AdActivity. The Application's lifecycle dispatch stands in for MainActivity's resume and pause (its
    // Home page stops on a hidden colour, see README). AdActivity then leaves at once without its splash ad:
    // SplashConfigManager.isVipChannel() answers true in this build, so shouldSkipSplash() holds (the splash
    // chain itself is the first test here; AdRetryLoader also waits on AdLauncher).
    @Test
    public void mainBackFromTheBackgroundOpensAdActivity() {
        Application app = RuntimeEnvironment.getApplication();
        // The tracker instance is cleared and the last resume time set to now before init runs
        // again, so state left by setUp's init or by earlier tests does not decide the outcome.
        ForegroundTracker.instance = null;
        ForegroundMonitor.sLastResumeTime = System.currentTimeMillis();
        AppHolder.getInstance().init(app, app);
        // the flag ForegroundMonitor reads; its hidden key is "" here, which others also write
        PrefsHelper.putBoolean(StringDecoder.decode(""), false);
        // Only create() is run, never resume, so the resume and pause seen by the lifecycle
        // callbacks come solely from the dispatch calls below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();

        lifecycle(app, "dispatchActivityResumed", main);
        // This first resume comes right after the resume time was set to now, so no activity is
        // started yet.
        assertNull(shadowOf(app).getNextStartedActivity());
        lifecycle(app, "dispatchActivityPaused", main);
        // Runs the main-looper tasks due within one second after the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Moves the recorded resume 31 s into the past, so the next resume sees a gap over 30 s
        // without the test waiting; e.g. a time t now reads as t − 31,000 ms.
        ForegroundMonitor.sLastResumeTime -= 31_000;
        lifecycle(app, "dispatchActivityResumed", main);

        // getNextStartedActivity takes the intent off Robolectric's queue, so it is read once and
        // kept in a local.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // the preferences outlive the test; other tests read an int under ""
        PrefsHelper.prefs.edit().remove(StringDecoder.decode("")).commit();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume; isFinishing being true shows the activity ended
        // itself during that sequence.
        assertTrue(Robolectric.buildActivity(AdActivity.class, intent).setup().get().isFinishing());
    }

    private static void lifecycle(Application app, String dispatch, Activity activity) {
        // Calls the Application's package-private dispatch method by reflection, which runs every
        // registered ActivityLifecycleCallbacks just as a real resume or pause would.
        ReflectionHelpers.callInstanceMethod(Application.class, app, dispatch, ClassParameter.from(Activity.class, activity));
    }
}
