/*
 * Holds the latest upgrade-warning string; setData stores it exactly as given, even when empty or
 * not valid JSON, and a parse failure is only passed to the error logger, never thrown.
 */
package app.animation.shape;

import android.text.TextUtils;

import org.json.JSONArray;

/**
 * 升级提醒数据缓存类
 */
public class UpgradeWarnData {
    public String warnData = null;

    public void setData(String warn) {
        ErrorLogger.log("mspl", "DebugUpgradeWarnData setData:" + warn);
        this.warnData = warn;
        // The value is stored before this check, so empty input clears the data and skips parsing.
        if (TextUtils.isEmpty(warnData)) {
            return;
        }
        try {
            JSONArray arr = new JSONArray(warnData);
            if (arr.length() >= 3) {
                arr.getString(0);
                arr.getString(1);
                arr.getString(2);
            }
        } catch (Throwable ignored) {
            ErrorLogger.logError(ignored);
        }
    }

    public String getData() {
        return warnData;
    }
}
