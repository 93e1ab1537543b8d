/*
 * Base for ad adapters that forwards each ad callback (failed, close, error, skip, click, show) to
 * an optional listener and logs a warning when no listener is set. Subclasses supply load() and
 * getConfig(); the typeName from getConfig() is the key for finding DSP settings in the cached ad
 * config. onFailed also sets expireTime from that config's lifetime, and isExpired compares the
 * current time against it.
 */
package app.animation.shape;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * =====================================================
 * 描    述：广告适配器基类
 * =====================================================
 */
public abstract class AdAdapterBase implements AdListener, ErrorInfo {
    /**
     * Target of every forwarded callback; when null, each callback logs a warning and the event is
     * dropped.
     */
    public AdListener listener;
    /**
     * Wall-clock deadline in milliseconds, set only in onFailed; it stays 0 until then, so
     * isExpired returns true for a new adapter.
     */
    public long expireTime;
    @NotNull public final Context context;
    @NotNull public final AdConfigBean.AdUnit adUnit;

    @Override
    public void onFailed(@Nullable ErrorInfo errorInfo) {
        // The ad type's typeName is the slot key, both for the Checks calls and for findDspInfo.
        String adSlotId = getConfig().typeName;
        Checks.checkNotEmpty(adSlotId, StringResolver.resolve(""));
        Checks.checkNotNull(adSlotId, StringResolver.resolve(""));
        long expireTimeCache;
        AdConfigBean.DspInfo dspInfo = null;
        AdConfigBean config = AdConfigManager.getCachedConfig();
        if (config != null) {
            dspInfo = config.findDspInfo(adSlotId);
        }
        if (dspInfo != null) {
            // lifetime is in seconds and is converted to milliseconds, e.g. 60 gives 60000.
            expireTimeCache = dspInfo.lifetime * 1000L;
        } else {
            expireTimeCache = 0;
        }
        // A missing config, a missing DSP entry or a non-positive lifetime all fall back to 30
        // minutes (1,800,000 ms).
        if (expireTimeCache <= 0) {
            expireTimeCache = 1000 * 60 * 30;
        }
        this.expireTime = System.currentTimeMillis() + expireTimeCache;
        if (listener != null) {
            //noinspection ConstantConditions
            listener.onFailed(errorInfo);
        } else {
            AdLogger.logWarning(StringResolver.resolve(""));
        }
    }

    /**
     * Both arguments go through Checks before they are stored in the final fields.
     */
    public AdAdapterBase(@NotNull Context context, @NotNull AdConfigBean.AdUnit adUnit) {
        Checks.checkNotNull(context, StringResolver.resolve(""));
        Checks.checkNotNull(adUnit, StringResolver.resolve(""));
        this.context = context;
        this.adUnit = adUnit;
    }

    @Override
    public void onClose() {
        if (listener != null) {
            //noinspection ConstantConditions
            listener.onClose();
        } else {
            AdLogger.logWarning(StringResolver.resolve(""));
        }
    }

    @Override
    public void onError(@Nullable String reason) {
        if (listener != null) {
            //noinspection ConstantConditions
            listener.onError(reason);
        } else {
            AdLogger.logWarning(StringResolver.resolve(""));
        }
    }

    @Override
    public void onSkip(boolean manually) {
        if (listener != null) {
            //noinspection ConstantConditions
            listener.onSkip(manually);
        } else {
            AdLogger.logWarning(StringResolver.resolve(""));
        }
    }

    public abstract void load();

    @NotNull
    public final Context getContext() {
        return context;
    }

    @Override
    public void onADClick() {
        if (listener != null) {
            //noinspection ConstantConditions
            listener.onADClick();
        } else {
            AdLogger.logWarning(StringResolver.resolve(""));
        }
    }

    @Override
    public void onADShow() {
        if (listener != null) {
            //noinspection ConstantConditions
            listener.onADShow();
        } else {
            AdLogger.logWarning(StringResolver.resolve(""));
        }
    }

    @Override
    public boolean isExpired() {
        // Strictly greater: at exactly expireTime the adapter is not yet expired.
        return System.currentTimeMillis() > expireTime;
    }

    @NotNull
    public abstract AdType getConfig();

    @NotNull
    public final AdConfigBean.AdUnit getAdUnit() {
        return adUnit;
    }
}
