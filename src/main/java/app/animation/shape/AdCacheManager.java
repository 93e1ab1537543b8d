/*
 * Tracks reward ads by key, starting loads through a RewardAdController and showing the ones that
 * are ready. load puts a state-1 CacheEntry in the map and wraps the caller's listener: a loaded
 * ad moves the entry to state 2, while an error or a show removes it. Only then does load check
 * the cached config slot and call loadSlot. getState reports 0 for an unknown key and turns a
 * loaded but expired entry into state 3. The static helpers all go through the one instance held
 * by Holder.
 */
package app.animation.shape;

import android.content.Context;

import java.util.HashMap;

public class AdCacheManager {

    /**
     * INSTANCE is built when Holder is first initialized, which happens on the first getInstance
     * call.
     */
    public static final class Holder {
        public static final AdCacheManager INSTANCE = new AdCacheManager();
    }

    public static AdCacheManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Maps each ad key to its entry: state 1 while loading, 2 once loaded, and 3 after getState
     * finds the ad expired; a missing key reads as 0. This is a plain HashMap with no locking.
     */
    public HashMap<String, CacheEntry> entries = new HashMap<String, CacheEntry>();

    public void load(final Context context, final String adKey, AdListener listener) {
        AdLogger.log(StringResolver.resolve("") + adKey);
        // A new entry replaces any earlier entry for this key, which drops an ad that was already
        // loaded.
        entries.put(adKey, new CacheEntry());

        final AdListener listener0 = listener;

        BaseRewardAd rewardAdController = new RewardAdController(context);
        rewardAdController.listener = new AdListener() {
            @Override
            public void onLoaded(ErrorInfo ra) {
                // markLoaded changes only an entry that is still present, so a load that arrives
                // after the key was removed is not cached.
                markLoaded(adKey, ra);
                if (listener0 != null) {
                    listener0.onLoaded(ra);
                }
            }

            @Override
            public void onError(String msg) {
                // Dropping the entry makes getState return 0 again, so the caller can start a new
                // load.
                entries.remove(adKey);
                if (listener0 != null) {
                    listener0.onError(msg);
                }
            }

            @Override
            public void onClick() {
                if (listener0 != null) {
                    listener0.onClick();
                }
            }

            @Override
            public void onShow() {
                // A shown ad can't be reused, so its key is dropped and isLoaded turns false.
                entries.remove(adKey);
                if (listener0 != null) {
                    listener0.onShow();
                }
            }

            @Override
            public void onResult(boolean hasRewarded) {
                if (listener0 != null) {
                    listener0.onResult(hasRewarded);
                }
            }
        };

        // read the config
        AdConfigBean config = AdConfigManager.getCachedConfig();
        // Each failed check reports its own code: 1000 when there is no cached config, 3000 when
        // the slot is closed, 4000 when it has no sequence flows and 2000 when no slot matches the
        // key.
        if (config == null) {
            rewardAdController.reportError(adKey, 1000);
        } else {
            rewardAdController.slotConfig = config.findSlot(adKey);

            if (rewardAdController.slotConfig != null) {

                if (!rewardAdController.slotConfig.openStatus) {
                    rewardAdController.reportError(adKey, 3000);
                    return;
                }

                if (rewardAdController.slotConfig.sequenceFlows == null
                        || rewardAdController.slotConfig.sequenceFlows.isEmpty()) {
                    rewardAdController.reportError(adKey, 4000);
                    return;
                }

                // loadSlot starts from a retry count of zero on every new load.
                rewardAdController.retryCount = 0;
                rewardAdController.slotConfig.sequenceFlows.size();
                rewardAdController.loadSlot();
            } else {
                rewardAdController.reportError(adKey, 2000);
            }
        }
    }

    /**
     * The default state of 1 is the loading state that load relies on when it inserts an entry.
     */
    public static class CacheEntry {
        public int state = 1;
        public ErrorInfo ad;
    }

    public interface AdListener {
        void onLoaded(ErrorInfo ra);

        void onError(String msg);

        void onClick();

        void onShow();

        void onResult(boolean hasRewarded);
    }

    // RewardedAd.RewardedAdListener of AdListenerStub
    public interface RewardedAdListener {
    }

    public final void markLoaded(String adKey, ErrorInfo ad) {
        CacheEntry entry = entries.get(adKey);
        if (entry != null) {
            entry.state = 2;
            entry.ad = ad;
        }
    }

    /**
     * The expiry check moves only state 2 to 3, and the change is stored. For example, a state-2
     * entry whose ad reports isExpired becomes 3 and returns 3, while a state-1 entry stays 1.
     */
    public int getState(String adKey) {
        CacheEntry entry = entries.get(adKey);
        if (entry == null) {
            return 0;
        }
        if (entry.ad != null && entry.ad.isExpired()) {
            if (entry.state == 2) {
                entry.state = 3;
            }
        }
        return entry.state;
    }

    /**
     * Shows only when the entry holds an ad whose isReady is true. The entry is removed before
     * show is called, so the key reads 0 afterwards. In any other case the key is logged and the
     * entry is kept.
     */
    public boolean show(String adKey) {
        CacheEntry entry = entries.get(adKey);
        if (entry == null) {
            AdLogger.log(adKey);
            return false;
        }
        if (entry.ad != null && entry.ad.isReady()) {
            entries.remove(adKey);
            entry.ad.show();
            return true;
        } else {
            AdLogger.log(adKey);
            return false;
        }
    }

    public static void loadAd(final Context context,String adKey, AdListener callback) {
        getInstance().load(context, adKey, callback);
    }

    public static boolean isAdLoaded(String adKey) {
        return getInstance().isLoaded(adKey);
    }

    /**
     * The boolean from show is dropped, so the caller can't tell whether anything was shown.
     */
    public static void showAd(String adKey) {
        getInstance().show(adKey);
    }

    /**
     * A loading entry (state 1) and an expired one (state 3) both give false.
     */
    public boolean isLoaded(String adKey) {
        return getState(adKey) == 2;
    }

}
