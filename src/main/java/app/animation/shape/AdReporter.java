/*
 * Each public method fixes an event name and forwards its fields to send, so several methods share
 * one event and differ only in name. send takes the first field as the slot and joins the rest
 * with commas. It passes an empty last argument to AnalyticsLogger.sendLog. reset only forwards to
 * AnalyticsLogger.reset.
 */
package app.animation.shape;

import android.text.TextUtils;

/**
 * The ad jobs' event reports (request, load, show, click, close, errors, cache hits, limits): each event goes
 * through the ad log relay (AnalyticsLogger.sendLog) under its own name, with the slot first and the other
 * fields joined.
 */
public final class AdReporter {
    private AdReporter() {
    }

    /**
     * A single Object[] argument, a String[] included, is taken as the fields array itself, so its
     * first element becomes the slot.
     */
    private static void send(String event, Object... fields) {
        // Example: send("show", "s1", 2, null) gives slot "s1" and joined text "2,null". With no
        // fields, both the slot and the joined text are empty strings.
        String slot = fields.length > 0 ? String.valueOf(fields[0]) : "";
        // Math.max keeps the length at zero when there are no fields; without it the length would
        // be -1 and the array creation would throw.
        String[] rest = new String[Math.max(0, fields.length - 1)];
        for (int i = 1; i < fields.length; i++) {
            rest[i - 1] = String.valueOf(fields[i]);
        }
        AnalyticsLogger.sendLog(event, slot, TextUtils.join(",", rest), "");
    }

    public static void reset() {
        AnalyticsLogger.reset();
    }

    /** The splash's report when the pay page answers before the app's launch time is known. */
    public static void report(Object... fields) { send("report", fields); }

    /**
     * Event names shared by several methods: logFiveAlt, logDispatch, logRequest, trackRequest and
     * reportRequest send request. logLoaded, reportLoad, trackSuccess and reportLoaded send
     * loaded. logError, logErrorDetail, logLoadFailed, logFailure, reportErrorCode,
     * reportErrorMessage, recordFailure, trackFail and reportNoAd send error.
     */
    public static void sendLog(Object... fields) { send("log", fields); }
    public static void logEvent(Object... fields) { send("event", fields); }
    public static void logTwo(Object... fields) { send("skip", fields); }
    public static void logThree(Object... fields) { send("cache_hit", fields); }
    public static void logHit(Object... fields) { send("cache_hit", fields); }
    public static void logCached(Object... fields) { send("cached", fields); }
    public static void logFive(Object... fields) { send("limited", fields); }
    public static void logFiveAlt(Object... fields) { send("request", fields); }
    public static void logDispatch(Object... fields) { send("request", fields); }
    public static void logRequest(Object... fields) { send("request", fields); }
    public static void logLoaded(Object... fields) { send("loaded", fields); }
    /**
     * show and click each have three methods and close has five, reportDismiss among them. logTwo,
     * recordSkip and reportSkip send skip, logThree and logHit both send cache_hit, and logFive
     * sends limited.
     */
    public static void logShow(Object... fields) { send("show", fields); }
    public static void logClick(Object... fields) { send("click", fields); }
    public static void logClose(Object... fields) { send("close", fields); }
    public static void logClosed(Object... fields) { send("close", fields); }
    public static void logError(Object... fields) { send("error", fields); }
    public static void logErrorDetail(Object... fields) { send("error", fields); }
    public static void logLoadFailed(Object... fields) { send("error", fields); }
    public static void logFailure(Object... fields) { send("error", fields); }
    public static void logConfigError(Object... fields) { send("config_error", fields); }
    public static void reportVideoInit(Object... fields) { send("video_init", fields); }
    public static void reportVideoReady(Object... fields) { send("video_ready", fields); }
    public static void reportVideoStart(Object... fields) { send("video_start", fields); }
    public static void logExpired(Object... fields) { send("expired", fields); }
    public static void reportTimeout(Object... fields) { send("timeout", fields); }
    public static void reportLoad(Object... fields) { send("loaded", fields); }
    public static void reportShow(Object... fields) { send("show", fields); }
    public static void reportClick(Object... fields) { send("click", fields); }
    public static void reportClose(Object... fields) { send("close", fields); }
    public static void reportErrorCode(Object... fields) { send("error", fields); }
    public static void reportErrorMessage(Object... fields) { send("error", fields); }
    public static void recordFailure(Object... fields) { send("error", fields); }
    public static void recordSkip(Object... fields) { send("skip", fields); }
    public static void trackRequest(Object... fields) { send("request", fields); }
    public static void trackSuccess(Object... fields) { send("loaded", fields); }
    public static void trackFail(Object... fields) { send("error", fields); }
    public static void trackShow(Object... fields) { send("show", fields); }
    public static void trackClick(Object... fields) { send("click", fields); }
    public static void trackClose(Object... fields) { send("close", fields); }
    public static void reportRequest(Object... fields) { send("request", fields); }
    public static void reportLoaded(Object... fields) { send("loaded", fields); }
    public static void reportNoAd(Object... fields) { send("error", fields); }
    public static void reportSkip(Object... fields) { send("skip", fields); }
    public static void reportDismiss(Object... fields) { send("close", fields); }
}
