/*
 * Keeps per-campaign ad state in memory in four concurrent maps keyed by a long id, shared by all
 * callers through one eagerly created singleton. Ad settings, configs and extras live only in
 * memory. Native models are also mirrored to NativeModelStore: initNativeModels loads them once in
 * the background, and addNativeModel and removeNativeModels write through to the store.
 * buildAdInfo combines the three memory-only maps into one ContentSnapshot. Several lookups scan
 * the native map by name, package, download id or download info.
 */
package app.animation.shape;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.socialbase.downloader.h.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 管理广告中的model
 */
public class AdModelManager {

    /**
     * Settings are keyed by the value of getStartTime() as passed to addAdModel, not by a
     * separately given campaign id.
     */
    public final ConcurrentHashMap<Long, AdSettings> adModels;
    public final ConcurrentHashMap<Long, AppInfo> adConfigs;
    public final ConcurrentHashMap<Long, AdConfig2> adExtras;
    public final ConcurrentHashMap<Long, AdInfo2> nativeModels;
    /**
     * Volatile so that the unlocked first check in initNativeModels sees a true written by another
     * thread and can skip the lock.
     */
    public volatile boolean init = false;

    public AdModelManager() {
        this.adModels = new ConcurrentHashMap<>();
        this.adConfigs = new ConcurrentHashMap<>();
        this.adExtras = new ConcurrentHashMap<>();
        this.nativeModels = new ConcurrentHashMap<>();
    }

    public static AdModelManager getInstance() {
        return AdModelManager.SingletonHolder.getInstance();
    }

    /*-------------------------广告model管理-------------------------*/

    @NonNull
    public ContentSnapshot buildAdInfo(long campaignId) {
        // expiresAt takes the campaign id itself. content may stay null when no settings are
        // stored, but info and state fall back to empty objects, so callers can read those two
        // without null checks.
        ContentSnapshot adInfo = new ContentSnapshot();
        adInfo.expiresAt = campaignId;
        adInfo.content = getAdModel(campaignId);
        adInfo.info = getAdConfig(campaignId);
        if (adInfo.info == null) {
            adInfo.info = new ApiResult();
        }
        adInfo.state = getAdExtra(campaignId);
        if (adInfo.state == null) {
            adInfo.state = new EmptyContentSettings();
        }
        return adInfo;
    }

    public AdSettings getAdModel(long campaignId) {
        return adModels.get(campaignId);
    }

    public AppInfo getAdConfig(long campaignId) {
        return adConfigs.get(campaignId);
    }

    public AdConfig2 getAdExtra(long campaignId) {
        return adExtras.get(campaignId);
    }

    public AdInfo2 getNativeModel(long campaignId) {
        return nativeModels.get(campaignId);
    }

    public static class SingletonHolder {
        public static AdModelManager instance = new AdModelManager();
        public static AdModelManager getInstance() {
            return instance;
        }
    }


    public void initNativeModels() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Double-checked loading: the fast return avoids the lock once loading is done,
                // and the second check under the class lock stops two concurrent tasks from both
                // loading. putAll overwrites any entry added earlier under the same campaign id
                // with the stored one.
                if (init) return;
                synchronized (AdModelManager.class) {
                    if (!init) {
                        nativeModels.putAll(NativeModelStore.getInstance().loadAll());
                        init = true;
                    }
                }
            }
        }, true);
    }

    public void addAdModel(final AdSettings new_ad) {
        if (new_ad != null) {
            // A null argument is ignored. When an SDK config is present, it is given the same
            // start time and landing URL as the settings that own it.
            adModels.put(new_ad.getStartTime(), new_ad);
            if(new_ad.getAdSdkConfig() != null) {
                new_ad.getAdSdkConfig().setStartTime(new_ad.getStartTime());
                new_ad.getAdSdkConfig().setAdLandingUrl(new_ad.getAdLandingUrl());
            }
        }
    }

    public void putAdConfig(long campaignId, AppInfo cfg) {
        if (cfg != null) {
            adConfigs.put(campaignId, cfg);
        }
    }

    public void putAdExtra(long campaignId, AdConfig2 adExtra) {
        if (adExtra != null) {
            adExtras.put(campaignId, adExtra);
        }
    }

    public void updateAdsByTag(String tag, String ts) {
        // If either value is empty, nothing changes. Only ExtendedAdSettings entries whose ad
        // source equals the tag get the new timestamp; other settings types are skipped.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(ts)) {
            return;
        }
        for (AdSettings model : adModels.values()) {
            if (model instanceof ExtendedAdSettings) {
                if (!TextUtils.equals(model.getAdSource(), tag)) {
                    continue;
                }
                ((ExtendedAdSettings) model).setTimestamp(ts);
            }
        }
    }

    /*-------------------------下载model管理-------------------------*/

    /**
     * 新增ad model到内存管理
     */
    public synchronized void addNativeModel(final AdInfo2 model) {
        if (model == null) return;
        // Memory is updated before the store. The method lock serializes this with
        // removeNativeModels. An existing model with the same campaign id is replaced.
        nativeModels.put(model.getCampaignId(), model);
        // 新model新增入库
        NativeModelStore.getInstance().save(model);
    }

    /**
     * 获取内存中保持的所有ad model
     */
    public ConcurrentHashMap<Long, AdInfo2> getNativeModelMap() {
        // Returns the live map itself, so changes made through it affect every lookup here.
        return nativeModels;
    }

    /**
     * 根据广告名称从内存缓存中获取model
     */
    public AdInfo2 getNativeModelByName(String adName) {
        if (TextUtils.isEmpty(adName)) return null;
        // Returns the first match. ConcurrentHashMap iteration order is unspecified, so when
        // several models share a name, which one comes back is not fixed.
        for (AdInfo2 model : nativeModels.values()) {
            if (model != null && adName.equals(model.getAdName())) {
                return model;
            }
        }
        return null;
    }

    /**
     * 根据包名从内存缓存中获取model
     */
    public AdInfo2 getNativeModelByPackageName(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) return null;
        // Same first-match rule as the name lookup, compared against the package name.
        for (AdInfo2 model : nativeModels.values()) {
            if (model != null && pkgName.equals(model.getPackageName())) {
                return model;
            }
        }
        return null;
    }

    public AdInfo2 getNativeModelByDownloadInfo(b info) {
        // Tries three matches in order: the download id against info.h(), then the campaign id
        // read from the "extra" key of the JSON in info.s(), then the package name against
        // info.tc().
        if (info == null) return null;
        //downloadId匹配
        for (AdInfo2 model : nativeModels.values()) {
            if (model != null && model.getDownloadId() == info.h()) {
                return model;
            }
        }
        //campaign匹配
        if (!TextUtils.isEmpty(info.s())) {
            try {
                JSONObject obj = new JSONObject(info.s());
                // A campaign id of 0 skips the campaign scan. A nonzero id with no matching model
                // is reported as an event, and the search then falls through to the package match.
                long campaignId = ApkInstaller.getLong(obj, "extra");
                if (campaignId != 0) {
                    for (AdInfo2 model : nativeModels.values()) {
                        if (model != null && model.getCampaignId() == campaignId) {
                            return model;
                        }
                    }
                    EventMonitor.getInstance()
                            .report("getNativeModelByInfo");
                }
            } catch (Exception e) {
                // Malformed JSON or a failed read is only logged, and the package match still
                // runs.
                mq.d(e);
            }
        }
        //packageName匹配
        for (AdInfo2 model : nativeModels.values()) {
            // TextUtils.equals treats two nulls as equal, so a model without a package name
            // matches info whose tc() is null.
            if (model != null && TextUtils.equals(model.getPackageName(), info.tc())) {
                return model;
            }
        }
        return null;
    }

    /**
     * Matches on download id only and returns the first such model.
     */
    public AdInfo2 getNativeModelByType(int id) {
        for (AdInfo2 model : nativeModels.values()) {
            if (model != null && model.getDownloadId() == id) {
                return model;
            }
        }
        return null;
    }

    /**
     * 删除内存中的ad model
     * @param campaignId 广告id
     */
    public void removeAd(long campaignId) {
        // Clears only the three memory-only maps; the native model for this id stays in memory and
        // in the store.
        adModels.remove(campaignId);
        adConfigs.remove(campaignId);
        adExtras.remove(campaignId);
    }

    /**
     *    根据渠道号更新等信息
     */
    @NonNull
    public Map<Long, AdInfo2> updateAndCollectByTag(String pkgName, String channel) {
        Map<Long, AdInfo2> hashMap = new HashMap<>();

        // Returns an empty mutable map when either argument is empty. Otherwise every model with
        // the given package gets the channel set in place, and the returned map holds those same
        // objects keyed by campaign id.
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(channel)) return hashMap;

        for (AdInfo2 model : nativeModels.values()) {
            if (model != null && TextUtils.equals(model.getPackageName(), pkgName)) {
                model.setChannel(channel);
                hashMap.put(model.getCampaignId(), model);
            }
        }
        return hashMap;
    }

    public synchronized void removeNativeModels(final List<Long> adIds) {
        // The store deletes by string id, so each long is converted (42L becomes "42"). Memory
        // removals happen one at a time, before a single store delete call.
        List<String> hcIds = new ArrayList<>();
        for (long id : adIds) {
            hcIds.add(String.valueOf(id));
            nativeModels.remove(id);
        }
        NativeModelStore.getInstance().delete(hcIds);
    }
}
