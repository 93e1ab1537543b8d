/*
 * Keeps the server's common config in static fields and answers ad, splash, VIP and shortcut
 * questions from it. fetchConfig first fills serverConfig from the cached JSON if it is still
 * null. It then requests the remote config asynchronously, decrypts the body and passes it to
 * saveConfigJson, which parses it with Gson and stores the raw JSON under configKey for
 * loadCachedConfig. Until one of those paths runs, serverConfig is null and each predicate uses
 * its own default: false in isForceVip, true in isAdChannelClosed and isVipShortCutAllowed.
 */
package app.animation.shape;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.gson.Gson;
import com.mk.uu.voice.bean.ServerCommonConfig;
import com.mk.uu.voice.change.R;
import com.mk.uu.voice.common.ui.act.PriceShortCutAct;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashConfigManager {


    /**
     * Preference key for the raw config JSON; saveConfigJson writes it and loadCachedConfig reads
     * it back.
     */
    public static final String configKey = StringLookup.decode("");

    public static boolean fetching = false;

    /**
     * Parsed config shared by the predicates below; saveConfigJson assigns it on the OkHttp
     * callback thread, fetchConfig on the caller's thread.
     */
    public static ServerCommonConfig serverConfig;


    /**
     * Wall-clock millis of the last fetch that passed the throttle; starting at 0 lets the first
     * fetch clear the 10-second interval check.
     */
    public static long lastFetchTime = 0;

    public static void updateConfig(String data) {
        saveConfigJson(data);
    }

    /**
     * The three gates are checked in order and any hit returns true; isVipChannel returns true
     * unconditionally, so the first check decides.
     */
    public static boolean shouldSkipAd() {

        if (isVipChannel()) {
            return true;
        }

        if (SwitchManager.INSTANCE.isEnabled()) {
            return true;
        }

        if (!isDebugEnabled()) {
            return true;
        }

        return false;

    }

    /** The splash skips its ad when ads are skipped. */
    public static boolean shouldSkipSplash() {
        return shouldSkipAd();
    }

    public static boolean isForceVip() {

        if (serverConfig == null) {
            return false;
        }

        if (serverConfig.getForceVip() == 1) {
            return true;
        }

        return false;
    }


    public static boolean shouldOpenFirstSplash() {

        if (serverConfig == null) {
            return false;
        }

        // 服务器开关
        boolean isOpen = serverConfig.isOpenFirstSplash();

        // 未开启，直接返回 false
        if (!isOpen) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same three conditions as shouldSkipAd in another order; isDebugEnabled returns
     * false, so the first branch returns true before the others run.
     */
    public static boolean shouldShowSplashAd() {

        if (!isDebugEnabled()) {
            return true;
        }

        if (isVipChannel()) {
            return true;
        }

        if (SwitchManager.INSTANCE.isEnabled()) {
            return true;
        }

        return false;
    }

    /**
     * isVipAllowed runs first on every call, and unless its preference flag is already set it
     * writes a preference as a side effect.
     */
    public static boolean isAdDisabled() {
        return isVipAllowed() || isVipChannel() || SwitchManager.INSTANCE.isEnabled();
    }


    /** Publishes the launcher shortcut to the price page (PriceShortCutAct) when the config allows it. */
    public static void publishVipShortCut() {
        // Publishing is skipped only when a loaded config turns the shortcut off; with no config
        // yet it still publishes.
        if (!isVipShortCutAllowed()) {
            return;
        }
        Context context = AppHolder.getInstance().getContext();
        // The fixed id vip_price makes repeated calls update the same dynamic shortcut instead of
        // adding new ones.
        ShortcutManagerCompat.pushDynamicShortcut(context, new ShortcutInfoCompat.Builder(context, "vip_price")
                .setShortLabel(context.getString(R.string.pay_open_vip))
                .setIcon(IconCompat.createWithResource(context, R.mipmap.app_icon))
                .setIntent(new Intent(Intent.ACTION_VIEW).setClass(context, PriceShortCutAct.class))
                .build());
    }

    /**
     * Unlike most checks here, a missing config allows the shortcut; only a loaded config whose
     * value is not 1 refuses it.
     */
    public static boolean isVipShortCutAllowed() {

        if (serverConfig == null) {
            return true;
        }

        if (serverConfig.getIsOpenVipShortCut() == 1) {
            return true;
        }

        return false;
    }


    /**
     * 检查并记录是否为 VIP 状态
     *
     * @return 是否为 VIP
     */
    public static boolean checkAndRecordVip() {


        // The first hit wins. No config gives false; then the VIP channel, a closed ad channel and
        // VipAdManager each give true; then a set preference flag gives false before isVipAllowed
        // is consulted.
        if (serverConfig == null) {
            return false;
        }

        if (isVipChannel()) {
            Logger4.debug(StringLookup.decode(""));
            return true;
        }

        if (isAdChannelClosed()) {
            Logger4.debug((StringLookup.decode("")));
            return true;
        }

        if (VipAdManager.isVip()) {
            Logger4.debug((StringLookup.decode("")));
            return true;
        }


        if (PrefsHelper.getBoolean(StringLookup.decode(""), false)) {
            Logger4.debug(StringLookup.decode(""));
            return false;
        }


        boolean vipAllowed = isVipAllowed();
        Logger4.debug(StringLookup.decode("") + vipAllowed);

        // isVipAllowed alone is not enough; AppContext must also report a non-zero time.
        if (vipAllowed && AppContext.getInstance().getTime() != 0) {
            return true;
        }

        return false;
    }

    public static boolean isVipChannel() {
        return true;
    }

    public static boolean isAdChannelClosed() {

        String currentChannel = AppHolder.getInstance().channel;

        // The channel is also tried with a separator and the DeviceUtils2.getTag suffix appended,
        // so a list entry can target a whole channel or one channel plus tag.
        String enhancedChannel = currentChannel + StringLookup.decode("") + DeviceUtils2.getTag(AppHolder.getInstance().getContext());

        // 没配置默认是关闭的
        if (serverConfig == null || serverConfig.getAdCloseChannelList() == null) {
            return true;
        }

        // A match on either the plain or the extended channel closes ads; an empty list leaves
        // them open.
        for (String target : serverConfig.getAdCloseChannelList()) {
            if (TextUtils.equals(currentChannel, target) || TextUtils.equals(enhancedChannel, target)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isChannelMatched() {

        String currentChannel = AppHolder.getInstance().channel;

        if (TextUtils.equals(StringLookup.decode(""), currentChannel)) {
            return true;
        }

        return TextUtils.equals(StringLookup.decode(""), currentChannel);
    }


    public static boolean isAdShowBlocked() {

        // 没有配置时直接返回 true
        if (serverConfig == null) {
            return true;
        }

        // isInAdShowTime returns false only when the current time falls inside a configured
        // window. Ads are therefore blocked outside every window and whenever the list is missing
        // or empty.
        if (isInAdShowTime()) {
            return true;
        }

        return false;
    }

    public static boolean isInAdShowTime() {

        // A null serverConfig, a malformed entry or a parse failure all end in the catch, which
        // returns true just like the no-match path.
        try {
            ArrayList<String> showTime = serverConfig.getAdShowTime();

            if (Logger4.isDebug) {
                Logger4.debug(StringLookup.decode("") + showTime);
            }

            if (showTime != null && !showTime.isEmpty()) {

                long currentTime = AppContext.getInstance().getTime();

                for (String limit : showTime) {

                    // Each entry splits into a start and an end string, both parsed by
                    // DateFormatter.timeFormat; an entry with no second part throws and is caught
                    // below.
                    String[] time = limit.split(StringLookup.decode(""));

                    long limitStart = DateFormatter.timeFormat.parse(time[0]).getTime();
                    long limitEnd = DateFormatter.timeFormat.parse(time[1]).getTime();

                    if (Logger4.isDebug) {
                        Logger4.debug(StringLookup.decode("") + time[0] + StringLookup.decode("") + time[1] + StringLookup.decode("") + currentTime);
                        Logger4.debug(StringLookup.decode("") + limitStart + StringLookup.decode("") + limitEnd);
                        Logger4.debug(StringLookup.decode("") + currentTime);
                    }

                    // Both bounds are exclusive, so a time equal to limitStart or limitEnd counts
                    // as outside; the first matching entry ends the loop.
                    boolean isInTime = currentTime > limitStart && currentTime < limitEnd;

                    if (isInTime) {
                        if (Logger4.isDebug) {
                            Logger4.debug(StringLookup.decode(""));
                        }
                        return false;
                    }

                }

            }
        } catch (Exception e) {

            Logger4.debug(StringLookup.decode("") + e.getMessage());

            // 出现异常时返回 true
            return true;
        }

        return true;
    }


    public static void resetFlag() {
        PrefsHelper.putBoolean(StringLookup.decode(""), false);
    }


    public static boolean isDebugEnabled() {
        return false;
    }

    /**
     * 检查是否应该展示强制页面
     *
     * @return 返回true表示可以展示强制页面，false表示不可以展示
     */
    public static boolean shouldShowForcePage() {
        // 如果 serverConfig 为 null，直接返回 false
        if (serverConfig == null) {
            return false;
        }

        return serverConfig.showForcePage();
    }


    public static boolean isTtEventClosed() {

        // 获取当前页面
        String currentPage = CurrentPage.get();

        if (serverConfig == null) {
            return false; // 默认为不关闭
        }

        // 如果配置为空，默认不关闭。
        if (serverConfig.isCloseTtEvent() == null || serverConfig.isCloseTtEvent().isEmpty()) {
            return false;
        }

        // 检查当前页面是否在关闭列表中
        for (String label : serverConfig.isCloseTtEvent()) {
            if (TextUtils.equals(currentPage, label)) {
                return true;
            }
        }

        return false;
    }


    // 设置 正在拉取配置状态
    public static boolean setFetching(boolean state) {
        // Returns the assigned state so the call can be used inline.
        return fetching = state;
    }


    public static int getSplashAdType() {

        if (serverConfig == null) {
            // With no config loaded the splash ad type falls back to 1.
            return 1;
        }

        return serverConfig.getSplashAdType();
    }

    public static boolean isChannelSwitchOn() {

        // Only this one channel consults the preference, where a missing value counts as on; every
        // other channel gets false.
        if (TextUtils.equals(AppHolder.getInstance().channel, StringLookup.decode(""))) {
            return PrefsHelper.getBoolean(StringLookup.decode(""), true);
        }

        return false;
    }

    public static boolean isChannelSplashAllowed() {
        return isChannelSwitchOn();
    }

    public static boolean isPackageFree() {

        if (serverConfig == null) {
            return false;
        }

        return serverConfig.isPackageFreeState();
    }

    public static int getAdRetryCount() {
        // Fixed count; it does not read serverConfig.
        return 10;
    }


    public static void fetchConfig(boolean isFetchOnSplash) {

        // Passing isFetchOnSplash as true skips both the 10-second interval and the fetching flag;
        // otherwise either one makes the call return without a request.
        FetchHook.onFetch(null);

        long currentTime = System.currentTimeMillis();

        // 如果传了强制拉取，直接拉取。否则，需要限制请求间隔
        if (!isFetchOnSplash && Math.abs(lastFetchTime - currentTime) < 10000) {
            Logger4.log(StringLookup.decode(""));
            return;
        }

        if (!isFetchOnSplash && fetching) {
            Logger4.log(StringLookup.decode(""));
            return;
        }

        Logger4.log(StringLookup.decode(""));

        // The timestamp is taken before the request, so a request that later fails still starts a
        // new 10-second window.
        lastFetchTime = currentTime;

        // 拉取之前先使用本地缓存的配置
        if (serverConfig == null) {
            // Seeding from the cache gives the shortcut check and the predicates a config while
            // the request is in flight.
            serverConfig = loadCachedConfig();
        }
        // Decides from whatever config is loaded at this point, not from the one being fetched.
        publishVipShortCut();


        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();


        String baseUrl = StringLookup.decode("");
        String packageName = AppHolder.getInstance().channel;

        String url;

        // Channels that contain either marker get a segment plus the channel name appended; all
        // others use the base URL unchanged.
        if (packageName.contains(StringLookup.decode("")) || packageName.contains(StringLookup.decode(""))) {
            url = baseUrl + StringLookup.decode("") + packageName;
        } else {
            url = baseUrl; // 否则使用原始的 baseUrl
        }


        // The address is a hidden string: an address that is no URL fails here, as a failed call does
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return;
        }

        Request request = new Request.Builder()
                .url(httpUrl)
                .cacheControl(CacheControl.FORCE_NETWORK) // 强制使用网络请求
                .build();


        final OkHttpClient clientCopy = client.newBuilder()
                .build();

        Call call = clientCopy.newCall(request);

        // enqueue returns at once and the callbacks run on OkHttp's background threads. A failed
        // request changes neither serverConfig nor fetching.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                Logger4.log(StringLookup.decode("") + AppHolder.getInstance().channel + StringLookup.decode("") + response);

                try {
                    // The body is read once, decrypted by CipherUtil and stored. Any exception
                    // here, including a missing body, is logged and skips setFetching(false).
                    String bodyStr = response.body().string();

                    String decodedStr = CipherUtil.decrypt(bodyStr);

                    Logger4.log(StringLookup.decode("") + decodedStr);

                    updateConfig(decodedStr);

                    setFetching(false);

                } catch (Exception e) {
                    Logger4.log(StringLookup.decode("") + e.getMessage());
                }
            }
        });
    }

    public static void saveConfigJson(String jsonStr) {

        try {
            // A parse failure keeps the previous serverConfig, but the raw string is still
            // persisted, so a later loadCachedConfig may hit the same failure.
            serverConfig = new Gson().fromJson(jsonStr, ServerCommonConfig.class);
        } catch (Exception e) {
            // 解析失败不影响缓存配置的保存
        }

        KeyValueStore.getInstance().putString(configKey, jsonStr);
    }

    public static ServerCommonConfig loadCachedConfig() {
        try {

            // Any exception, including one from a malformed stored string, yields null, which
            // callers treat the same as having no cache.
            String savedJson = KeyValueStore.getInstance().getString(configKey, null);

            return new Gson().fromJson(savedJson, ServerCommonConfig.class);

        } catch (Exception e) {
            return null;
        }


    }

    public static boolean isVipAllowed() {
        // 标记key
        String cacheKey = StringLookup.decode("");
        // Once this flag is set, the method returns false without re-checking anything.
        if (PrefsHelper.getBoolean(cacheKey, false)) {
            return false;
        }
        boolean isAdBlocked = isAdShowBlocked();
        // 检查广告渠道是否被关闭
        boolean isChannelClosed = isAdChannelClosed();

        boolean result = isAdBlocked || isChannelClosed;
        Logger4.debug(StringLookup.decode("") + isAdBlocked + StringLookup.decode("") + isChannelClosed);

        // Stores the negation of the result. Example: blocked true and closed false give result
        // true, so false is written.
        PrefsHelper.putBoolean(StringLookup.decode(""), !result);
        return result;
    }

}
