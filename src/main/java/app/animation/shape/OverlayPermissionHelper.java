/*
 * Picks an Intent that leads the user to the screen for granting overlay drawing, and checks
 * whether overlays are currently allowed. From Android M on, it uses the platform overlay settings
 * action for this package unless a specific version and ROM check applies, and falls back to the
 * app details screen when nothing resolves that action. Before M it tries ROM checks in a fixed
 * order, pairing each ROM-specific intent with the app details intent through
 * IntentChooser.choose.
 */
package app.animation.shape;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

public final class OverlayPermissionHelper {

    public static Intent createOverlayPermissionIntent(@NonNull Context context) {
        if (VersionUtils.isAndroidMOrLater()) {
            // This version and ROM combination is checked before the standard action, so it
            // decides the result even when that action would resolve.
            if (VersionUtils.isVersionA() && RomUtils.isRomB() && RomUtils.isRomBNewer()) {
                return IntentChooser.choose(RomIntents.romAIntent(context), RomIntents.appDetailsIntent(context));
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(PermissionUtils.getPackageUri(context));
            // The settings action is returned only if some activity resolves it; otherwise the app
            // details screen is used.
            if (PermissionUtils.isIntentResolvable(intent, context)) {
                return intent;
            }
            return RomIntents.appDetailsIntent(context);
        }

        // The first matching ROM check decides the result; if none match, the app details intent
        // is returned.
        if (RomUtils.isRomA()) {
            return IntentChooser.choose(RomIntents.romBIntent(context), RomIntents.appDetailsIntent(context));
        }
        if (RomUtils.isRomB()) {
            // Older builds of this ROM pass null as the first choice to IntentChooser.choose.
            Intent intent = RomUtils.isRomBNewer() ? RomIntents.romCIntent(context) : null;
            return IntentChooser.choose(intent, RomIntents.appDetailsIntent(context));
        }
        if (RomUtils.isRomC()) {
            return IntentChooser.choose(RomIntents.romDIntent(context), RomIntents.appDetailsIntent(context));
        }
        if (RomUtils.isRomD()) {
            return IntentChooser.choose(RomIntents.romEIntent(context), RomIntents.appDetailsIntent(context));
        }
        if (RomUtils.isRomE()) {
            return IntentChooser.choose(RomIntents.romFIntent(context), RomIntents.appDetailsIntent(context));
        }
        return RomIntents.appDetailsIntent(context);
    }

    /**
     * From M on, the platform answer is used. Before M, builds failing isVersionB are treated as
     * allowed, and the rest are checked with PermissionUtils.checkOp for op 24.
     */
    public static boolean canDrawOverlays(@NonNull Context context) {
        if (VersionUtils.isAndroidMOrLater()) {
            return Settings.canDrawOverlays(context);
        }
        if (!VersionUtils.isVersionB()) {
            return true;
        }
        return PermissionUtils.checkOp(context, 24);
    }
}
