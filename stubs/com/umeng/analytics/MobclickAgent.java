// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent): keeps the page and event calls it gets in memory (calls) and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** The page and event calls received, e.g. "onPageStart page", oldest first. */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void onPageStart(String page) {
        calls.add("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        calls.add("onPageEnd " + page);
    }

    public static void onEvent(Context context, String eventId) {
        calls.add("onEvent " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        calls.add("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        calls.add("onEvent " + eventId + " " + map);
    }

    /**
     * Does nothing in this stub, while Umeng's SDK uses onResume and onPause to track the app
     * session.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
