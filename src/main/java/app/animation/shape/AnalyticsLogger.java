/*
 * Two logging paths share this class. The first half writes each event to logcat under TAG and
 * forwards page starts and ends, events and caught exceptions to MobclickAgent and CrashReport;
 * onPageStart, onPageEnd, report and reportException are plain aliases. The second half is a
 * family of static overloads, and every non-empty one funnels into sendLog. sendLog passes a
 * decoded level, a key, a value and an extra to the static delegate, together with the cached
 * config's segmentId when one exists. Each overload picks which of its arguments become key and
 * value and drops the rest. The extra is null for the one- and two-argument forms and "" for all
 * longer ones.
 */
package app.animation.shape;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 统计事件工具类 (Umeng events and pages, Bugly exceptions), and the ad SDKs' log relays to the delegate.
 */
public class AnalyticsLogger {
    /**
     * Decoded once at class initialisation and used as the tag for every logcat line in this
     * class.
     */
    public static final String TAG = TextDecoder.decode("");

    public static void enterPage(final String title) {
        Log.i(TAG, TextDecoder.decode("") + title);
        MobclickAgent.onPageStart(title);
    }

    public static void exitPage(final String title) {
        Log.i(TAG, TextDecoder.decode("") + title);
        MobclickAgent.onPageEnd(title);
    }

    public static void onEvent(final String code) {
        Log.i(TAG, TextDecoder.decode("") + code);
        // MobclickAgent events need a Context taken from the AppHolder singleton, so these helpers
        // assume that holder already has one.
        MobclickAgent.onEvent(AppHolder.getInstance().getContext(), code);
    }


    public static void onEventWithValue(final String code, final String value) {
        Log.i(TAG, TextDecoder.decode("") + code + TextDecoder.decode("") + value);
        // The event id is the code and the value joined by a decoded separator, and the value is
        // also passed as the label. Each distinct value therefore becomes its own event id.
        MobclickAgent.onEvent(AppHolder.getInstance().getContext(), code + TextDecoder.decode("") + value, value);
    }

    public static void onEventWithParam(final String key, final String value) {
        // Logged at error level, unlike the other event helpers, even though this only reports an
        // event.
        Log.e(TAG, TextDecoder.decode("") + key + TextDecoder.decode("") + value);
        HashMap<String, String> map = new HashMap<>();
        // The value goes into a one-entry map under a fixed decoded key, and a fixed decoded code
        // is passed on. The caller's key therefore shows up only as the suffix of the event id.
        map.put(TextDecoder.decode(""), value);
        onEventWithMap(TextDecoder.decode(""), key, map);
    }

    public static void onEventWithMap(final String code, final String key, final Map<String, String> map) {
        Log.i(TAG, TextDecoder.decode("") + code + TextDecoder.decode("") + key + TextDecoder.decode("") + map);
        // The event id is code + separator + key, and the map is sent as the event's attributes.
        MobclickAgent.onEvent(AppHolder.getInstance().getContext(), code + TextDecoder.decode("") + key, map);
    }

    public static void logException(final Throwable throwable) {
        // throwable must be non-null. A null message is concatenated as the text "null".
        Log.e(TAG, TextDecoder.decode("") + throwable.getMessage());
        // One call produces two reports: an analytics event carrying the message, and a
        // caught-exception post to CrashReport.
        onEventWithValue(TextDecoder.decode(""), TextDecoder.decode("") + throwable.getMessage());
        CrashReport.postCatchedException(throwable);
    }

    /**
     * Pure alias of enterPage; onPageEnd, report and reportException below likewise forward
     * unchanged.
     */
    public static void onPageStart(final String title) {
        enterPage(title);
    }

    public static void onPageEnd(final String title) {
        exitPage(title);
    }

    public static void report(final String code, final String value) {
        onEventWithValue(code, value);
    }

    public static void reportException(final Throwable throwable) {
        logException(throwable);
    }


    /**
     * Public static and assigned from outside this class. While it is null, sendLog and every
     * overload that reaches it return without effect.
     */
    public static AnalyticsListener delegate;

    // 解码结果未被使用。
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @JvmStatic
    public static void sendLog(@Nullable String level, @Nullable String key, @Nullable String value, @Nullable String extra) {

        if (delegate == null) return;
        AdConfigBean config = AdConfigManager.getCachedConfig();
        // The first report argument is a fixed decoded string. segmentId is attached only when a
        // config is cached; otherwise null is passed in its place.
        if (config == null) delegate.report(StringDecoder.decode(""), level, key, value, extra, null);
        else delegate.report(StringDecoder.decode(""), level, key, value, extra, config.segmentId);

    }

    @JvmStatic
    public static void reset() {

    }

    @JvmStatic
    public static void logOne(@Nullable String title) {
        // The title becomes the key, and value and extra stay null.
        sendLog(StringDecoder.decode(""), title, null, null);
    }

    @JvmStatic
    public static void sendLogTwo(@Nullable String title, @Nullable String message) {

        sendLog(StringDecoder.decode(""), title, message, null);
    }

    @JvmStatic
    public static void sendLogThree(@Nullable String label, @Nullable String value, @Nullable String extra) {
        // The extra parameter is dropped, and "" is sent in its place.
        sendLog(StringDecoder.decode(""), label, value, "");
    }

    @JvmStatic
    public static void logFour(@Nullable String title, @Nullable String message, @Nullable String key, @Nullable String extra) {

        // message and extra are dropped, and key becomes the value.
        sendLog(StringDecoder.decode(""), title, key, "");
    }


    @JvmStatic
    public static void logFive(@Nullable String title, @NotNull String data, @NotNull String type,
                               @NotNull String code, @NotNull String source) {
        // All four non-null parameters are checked through Checks, but only title and type reach
        // sendLog.
        Checks.checkNotNullParameter(data, StringDecoder.decode(""));
        Checks.checkNotNullParameter(type, StringDecoder.decode(""));
        Checks.checkNotNullParameter(code, StringDecoder.decode(""));
        Checks.checkNotNullParameter(source, StringDecoder.decode(""));
        sendLog(StringDecoder.decode(""), title, type, "");
    }


    @JvmStatic
    public static void logSix(@Nullable String title, @NotNull String data, @NotNull String type,
                              @NotNull String code, @Nullable String callback, @NotNull String timestamp) {
        // callback is not checked. As in logFive, only title and type are forwarded, while data,
        // code and timestamp are only checked.
        Checks.checkNotNullParameter(data, StringDecoder.decode(""));
        Checks.checkNotNullParameter(type, StringDecoder.decode(""));
        Checks.checkNotNullParameter(code, StringDecoder.decode(""));
        Checks.checkNotNullParameter(timestamp, StringDecoder.decode(""));
        sendLog(StringDecoder.decode(""), title, type, "");
    }

    @JvmStatic
    public static void logFiveCtx(@Nullable String group, @Nullable String category, @Nullable String tag,
                                  @Nullable String info, @Nullable String param, @Nullable AdContext context) {

        // group becomes the key and info the value. category, tag, param and the AdContext are not
        // read.
        sendLog(StringDecoder.decode(""), group, info, "");
    }


    @JvmStatic
    public static void logFourCtx(@Nullable String title, @Nullable String message, @Nullable String key, @Nullable String level, @Nullable AdContext context) {

        // title and key are sent; message, level and context are dropped.
        sendLog(StringDecoder.decode(""), title, key, "");
    }

    @JvmStatic
    public static void logThreeCtx(@Nullable String title, @Nullable String message, @Nullable String extra, @Nullable AdContext context) {

        // Unlike the neighbouring context overloads, this one forwards the second argument,
        // message, as the value.
        sendLog(StringDecoder.decode(""), title, message, "");
    }


    @JvmStatic
    public static void sendLogCtx(@Nullable String title, @Nullable String message, @Nullable String key, @Nullable String extra, @Nullable AdContext context) {

        // Same mapping as logFourCtx: title as key, the third argument as value.
        sendLog(StringDecoder.decode(""), title, key, "");
    }

    @JvmStatic
    public static void logWithContextB(@Nullable String event, @Nullable String message, @Nullable String key) {
        // The three-argument form sends event and message.
        sendLog(StringDecoder.decode(""), event, message, "");
    }

    @JvmStatic
    public static void logWithContextB(@Nullable String tag, @Nullable String event, @Nullable String message, @Nullable String extra, @Nullable AdContext context) {
        // The five-argument form skips its second argument and sends tag with the third, message.
        sendLog(StringDecoder.decode(""), tag, message, "");
    }

    @JvmStatic
    public static void logWithContextC(@Nullable String tag, @Nullable String message, @Nullable String extra, @Nullable String level, @Nullable AdContext context) {
        // Only tag and the third argument, extra, are sent.
        sendLog(StringDecoder.decode(""), tag, extra, "");
    }

    @JvmStatic
    public static void logWithContextD(@Nullable String category, @Nullable String message, @Nullable String cnt, @Nullable String name, @Nullable AdContext context) {
        // category and the third argument, cnt, are sent; message, name and context are ignored.
        sendLog(StringDecoder.decode(""), category, cnt, "");
    }

    @JvmStatic
    public static void logWithContextE(@Nullable String bucket, @Nullable String message, @Nullable String cnt, @Nullable String key, @Nullable AdContext context) {
        // Same shape as logWithContextD: first argument as key, third as value.
        sendLog(StringDecoder.decode(""), bucket, cnt, "");
    }

    @JvmStatic
    public static void logWithContextF(@Nullable String group, @Nullable String moduleEvent, @Nullable String message, @Nullable String key, @Nullable AdContext context) {
        // group and the third argument, message, are sent; moduleEvent is dropped.
        sendLog(StringDecoder.decode(""), group, message, "");
    }

    @JvmStatic
    public static void logWithContextG(@Nullable String tag, @Nullable String event, @Nullable String level, @Nullable String name, @Nullable AdContext context) {
        // The third argument, level, is forwarded as the value, not as sendLog's level.
        sendLog(StringDecoder.decode(""), tag, level, "");
    }

    @JvmStatic
    public static void logWithContextH(@Nullable String type, @Nullable String action, @Nullable String value) {
        // The first two arguments are sent, and value is dropped.
        sendLog(StringDecoder.decode(""), type, action, "");
    }


    @JvmStatic
    public static void logWithContextH(@Nullable String domain, @Nullable String action, @Nullable String verb, @Nullable String subject, @Nullable AdContext context) {
        // domain and the third argument, verb, are sent.
        sendLog(StringDecoder.decode(""), domain, verb, "");
    }

    @JvmStatic
    public static void logWithContextJ(@Nullable String eventA, @Nullable String eventB, @Nullable String eventC) {
        // eventA and eventB are sent, and eventC is dropped.
        sendLog(StringDecoder.decode(""), eventA, eventB, "");
    }

    @JvmStatic
    public static void logWithContextJ(@Nullable String module, @Nullable String level, @Nullable String levelGroup, @Nullable String detail, @Nullable AdContext context) {
        // module and the third argument, levelGroup, are sent; level is not used as sendLog's
        // level.
        sendLog(StringDecoder.decode(""), module, levelGroup, "");
    }

    @JvmStatic
    public static void logWithContextK(@Nullable String type, @Nullable String stage, @Nullable String stageType, @Nullable String stageName, @Nullable AdContext context) {
        // type and stageType are sent; stage, stageName and context are dropped.
        sendLog(StringDecoder.decode(""), type, stageType, "");
    }

    @JvmStatic
    public static void logWithContextL(@Nullable String type, @Nullable String action, @Nullable String interfaceName, @Nullable String event, @Nullable AdContext context) {
        // type and interfaceName are sent.
        sendLog(StringDecoder.decode(""), type, interfaceName, "");
    }

    @JvmStatic
    public static void logWithContextM(@Nullable String ruleType, @Nullable String ruleName, @Nullable String ruleValue) {
        // ruleType and ruleName are sent, and ruleValue is dropped.
        sendLog(StringDecoder.decode(""), ruleType, ruleName, "");
    }

    @JvmStatic
    public static void logWithContextM(@Nullable String ruleType, @Nullable String statusName, @Nullable String statusValue, @Nullable String layerName, @Nullable AdContext context) {
        // ruleType and the third argument, statusValue, are sent.
        sendLog(StringDecoder.decode(""), ruleType, statusValue, "");
    }

    @JvmStatic
    public static void logWithContextN(@Nullable String layerType, @Nullable String layerCode, @Nullable String contextFlag) {
        // layerType and layerCode are sent, and contextFlag is dropped.
        sendLog(StringDecoder.decode(""), layerType, layerCode, "");
    }

    @JvmStatic
    public static void logWithContextN(@Nullable String category, @Nullable String type, @Nullable String typeCode, @Nullable String code, @Nullable AdContext context) {
        // category and the third argument, typeCode, are sent.
        sendLog(StringDecoder.decode(""), category, typeCode, "");
    }


    @JvmStatic
    public static void logBasic() {
    }


    @JvmStatic
    public static void logBasic(@Nullable String username) {
        // username becomes the key, with null value and extra.
        sendLog(StringDecoder.decode(""), username, null, null);
    }

    @JvmStatic
    public static void logBasic(@Nullable String username, @Nullable String password) {
        // Both arguments are forwarded as key and value, and extra stays null.
        sendLog(StringDecoder.decode(""), username, password, null);
    }


    @JvmStatic
    public static void logBasic(@Nullable String username, @Nullable String password, @Nullable String email) {
        // email is dropped and "" is sent as extra; the four-argument form below behaves the same.
        sendLog(StringDecoder.decode(""), username, password, "");
    }

    @JvmStatic
    public static void logBasic(@Nullable String username, @Nullable String password, @Nullable String email, @Nullable String ip) {
        sendLog(StringDecoder.decode(""), username, password, "");
    }

    @JvmStatic
    public static void logBasic(@Nullable String username, @Nullable String password, @Nullable String email, @Nullable String ip, @Nullable AdContext context) {
        // With five arguments the value switches from the second argument to the third, email.
        // logBasicCtx below does the same.
        sendLog(StringDecoder.decode(""), username, email, "");
    }

    @JvmStatic
    public static void logBasicCtx(@Nullable String username, @Nullable String password, @Nullable String email, @Nullable String ip, @Nullable AdContext context) {
        sendLog(StringDecoder.decode(""), username, email, "");
    }

    @JvmStatic
    public static void logDetailed() {
    }


    @JvmStatic
    public static void logDetailed(@Nullable String level) {
        // level is used as the key here; sendLog's own level is still the decoded constant.
        sendLog(StringDecoder.decode(""), level, null, null);
    }

    @JvmStatic
    public static void logDetailed(@Nullable String level, @Nullable String message) {
        // level and message are sent, and extra stays null.
        sendLog(StringDecoder.decode(""), level, message, null);
    }

    @JvmStatic
    public static void logDetailed(@Nullable String level, @Nullable String message, @Nullable String cause) {
        // cause is dropped; the four-argument form below also ignores ip.
        sendLog(StringDecoder.decode(""), level, message, "");
    }

    @JvmStatic
    public static void logDetailed(@Nullable String level, @Nullable String message, @Nullable String cause, @Nullable String ip) {
        sendLog(StringDecoder.decode(""), level, message, "");
    }

    @JvmStatic
    public static void logDetailed(@Nullable String level, @NotNull String message, @NotNull String cause,
                                   @NotNull String ip, @NotNull String timestamp) {
        // Four parameters are checked through Checks, yet the value sent is cause, the third
        // argument, not message.
        Checks.checkNotNullParameter(message, StringDecoder.decode(""));
        Checks.checkNotNullParameter(cause, StringDecoder.decode(""));
        Checks.checkNotNullParameter(ip, StringDecoder.decode(""));
        Checks.checkNotNullParameter(timestamp, StringDecoder.decode(""));
        sendLog(StringDecoder.decode(""), level, cause, "");
    }

    @JvmStatic
    public static void logDetailed(@Nullable String level, @Nullable String logger, @Nullable String message,
                                   @Nullable String functonName, @Nullable AdContext context) {
        // level and the third argument, message, are sent; logger and functonName are ignored.
        sendLog(StringDecoder.decode(""), level, message, "");
    }

    @JvmStatic
    public static void logDetailed(@Nullable String level, @Nullable String status, @Nullable String code,
                                   @Nullable AdContext source) {
        // level and status are sent; code and source are dropped.
        sendLog(StringDecoder.decode(""), level, status, "");
    }


    @JvmStatic
    public static void logMedium() {
    }

    @JvmStatic
    public static void logMedium(@Nullable String credentials) {
        // credentials becomes the key, with null value and extra.
        sendLog(StringDecoder.decode(""), credentials, null, null);
    }

    @JvmStatic
    public static void logMedium(@Nullable String credentials, @Nullable String timestamp) {
        // credentials and timestamp are sent, and extra stays null.
        sendLog(StringDecoder.decode(""), credentials, timestamp, null);
    }

    @JvmStatic
    public static void logMedium(@Nullable String credentials, @Nullable String timestamp, @Nullable String signature) {
        // signature is dropped and "" is sent as extra.
        sendLog(StringDecoder.decode(""), credentials, timestamp, "");
    }


    @JvmStatic
    public static void logMedium(@Nullable String credentials, @Nullable String timestamp, @Nullable String signature,
                                 @Nullable String algo) {
        // From four arguments on, the value switches from timestamp to signature; the
        // five-argument form keeps this mapping.
        sendLog(StringDecoder.decode(""), credentials, signature, "");
    }

    @JvmStatic
    public static void logMedium(@Nullable String credentials, @Nullable String timestamp, @Nullable String signature,
                                 @Nullable String algo, @Nullable AdContext context) {
        sendLog(StringDecoder.decode(""), credentials, signature, "");
    }

    @JvmStatic
    public static void logShort() {
    }

    @JvmStatic
    public static void logShort(@Nullable String tag) {
        // tag alone is sent, with null value and extra.
        sendLog(StringDecoder.decode(""), tag, null, null);
    }


    @JvmStatic
    public static void logShort(@Nullable String tag, @Nullable String vid, @Nullable String platform) {
        // tag and vid are sent, and platform is dropped.
        sendLog(StringDecoder.decode(""), tag, vid, "");
    }

    @JvmStatic
    public static void logShort(@Nullable String tag, @Nullable String vid, @Nullable String platform,
                                @Nullable String position) {
        // With four or five arguments, the value switches from vid to platform; logShortCtx
        // follows the same mapping.
        sendLog(StringDecoder.decode(""), tag, platform, "");
    }

    @JvmStatic
    public static void logShort(@Nullable String tag, @Nullable String vid, @Nullable String platform,
                                @Nullable String position, @Nullable AdContext context) {
        sendLog(StringDecoder.decode(""), tag, platform, "");
    }

    @JvmStatic
    public static void logShortCtx(@Nullable String tag, @Nullable String vid, @Nullable String platform,
                                   @Nullable String position, @Nullable AdContext context) {
        sendLog(StringDecoder.decode(""), tag, platform, "");
    }

    @JvmStatic
    public static void logShortTwo(@Nullable String eventName, @Nullable String trigger, @Nullable String source) {
        // eventName and trigger are sent, and source is dropped.
        sendLog(StringDecoder.decode(""), eventName, trigger, "");
    }
}
