/*
 * Fetches the pre-config from the content host and keeps, in installedBlackApps, the packages
 * listed for this app's channel that the package manager finds on the device. Each successful
 * fetch replaces the list as a whole. The list is copy-on-write so readers on other threads can
 * iterate it while it changes.
 */
package app.animation.shape;

import android.content.pm.PackageManager;

import com.galbenex.bean.CorePreConfigRootModel;
import com.galbenex.bean.XAPMO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The pre-config's per-channel app blacklist (CorePreConfigRootModel): keeps the blacklisted apps of this
 * channel that are installed here. load() fetches it once per run, reload() again.
 */
public class AppBlacklistFilter {
    public static final List<String> installedBlackApps = new CopyOnWriteArrayList<>();
    public static volatile boolean loaded;

    public static void load() {
        // loaded is set before the request goes out, so a second call while one is in flight
        // returns at once. A failure clears the flag so the next load tries again.
        if (loaded) return;
        loaded = true;
        String url = AppContext3.getInstance().getConfig().getCosHost() + StringDecoder.decode("");
        RequestDispatcher.getInstance().execute(url, null, new DataCallback<CorePreConfigRootModel>() {
            @Override
            public void onSuccess(CorePreConfigRootModel model) {
                keep(model);
            }

            @Override
            public void onFail(ApiError error) {
                loaded = false;
            }
        }, CorePreConfigRootModel.class);
    }

    public static void reload() {
        loaded = false;
        load();
    }

    public static void keep(CorePreConfigRootModel model) {
        // The list is cleared first, so a null model or null blacklist leaves it empty rather than
        // stale.
        installedBlackApps.clear();
        if (model == null || model.getBlackList() == null) return;
        String channel = AppHolder.getAppInfo().getChannel();
        PackageManager pm = AppHolder.getContext().getPackageManager();
        for (XAPMO entry : model.getBlackList()) {
            // The channel test is a substring match on the entry's channel text, and entries with
            // no channel or no app list are skipped.
            if (entry.getChannel() == null || !entry.getChannel().contains(channel) || entry.getBlackApp() == null) continue;
            for (String pkg : entry.getBlackApp()) {
                try {
                    // This throws NameNotFoundException for a package that is not installed, which
                    // skips that package.
                    pm.getPackageInfo(pkg, 0);
                    installedBlackApps.add(pkg);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
    }
}
