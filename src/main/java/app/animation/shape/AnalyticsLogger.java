package app.animation.shape;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件工具类
 */
public class AnalyticsLogger {
    public static final String TAG = TextDecoder.decode("");

    public static void enterPage(final String title) {
        LogUtil.i(TAG, TextDecoder.decode("") + title);
        MobclickAgent.onPageStart(title);
    }

    public static void exitPage(final String title) {
        LogUtil.i(TAG, TextDecoder.decode("") + title);
        MobclickAgent.onPageEnd(title);
    }

    public static void onEvent(final String code) {
        LogUtil.i(TAG, TextDecoder.decode("") + code);
        MobclickAgent.onEvent(AppHolder.getInstance().getContext(), code);
    }


    public static void onEventWithValue(final String code, final String value) {
        LogUtil.i(TAG, TextDecoder.decode("") + code + TextDecoder.decode("") + value);
        MobclickAgent.onEvent(AppHolder.getInstance().getContext(), code + TextDecoder.decode("") + value, value);
    }

    public static void onEventWithParam(final String key, final String value) {
        LogUtil.e(TAG, TextDecoder.decode("") + key + TextDecoder.decode("") + value);
        HashMap<String, String> map = new HashMap<>();
        map.put(TextDecoder.decode(""), value);
        onEventWithMap(TextDecoder.decode(""), key, map);
    }

    public static void onEventWithMap(final String code, final String key, final Map<String, String> map) {
        LogUtil.i(TAG, TextDecoder.decode("") + code + TextDecoder.decode("") + key + TextDecoder.decode("") + map);
        MobclickAgent.onEvent(AppHolder.getInstance().getContext(), code + TextDecoder.decode("") + key, map);
    }

    public static void logException(final Throwable throwable) {
        LogUtil.e(TAG, TextDecoder.decode("") + throwable.getMessage());
        onEventWithValue(TextDecoder.decode(""), TextDecoder.decode("") + throwable.getMessage());
        CrashReport.postCatchedException(throwable);
    }


}
