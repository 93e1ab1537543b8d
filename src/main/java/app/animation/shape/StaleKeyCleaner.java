/*
 * Runnable that prunes the ad preferences: each key not equal to an ad unit id found in the cached
 * config's slot sequences is removed in one batched edit. It returns early when the preferences
 * are empty, the config or its slots are missing, or no id is collected, so a missing config never
 * wipes stored keys.
 */
package app.animation.shape;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class StaleKeyCleaner implements Runnable {
    public static final StaleKeyCleaner instance = new StaleKeyCleaner();

    @Override public final void run() {
        SharedPreferences sp = AdUtils.getPrefs();
        Set<String> keys = sp.getAll().keySet();
        if (keys.isEmpty()) return;

        List<String> validIds = new ArrayList<>();
        AdConfigBean config = AdConfigManager.getCachedConfig();
        if (config == null || config.slotList == null || config.slotList.isEmpty())
            return;

        for (AdConfigBean.SlotConfig slot : config.slotList) {
            if (slot == null || slot.sequenceFlows == null || slot.sequenceFlows.isEmpty()) continue;
            for (AdConfigBean.AdUnit unit : slot.sequenceFlows) {
                // Null units and units without an id are skipped rather than ending the scan.
                if (unit == null || unit.adUnitId == null) continue;
                validIds.add(unit.adUnitId);
            }
        }
        if (validIds.isEmpty()) return;

        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            if (!validIds.contains(key)) {
                editor.remove(key);
                AdLogger.log(StringResolver.resolve("") + key);
            }
        }
        // apply commits all removals together and writes them to disk in the background.
        editor.apply();
    }
}
