/*
 * Looks up per-scene settings in the root model held by ConfigManager by matching each entry's
 * scene and channel list against the app's channel, and checks that channel against the root's
 * audit list. Both lookups build the same key: the channel, a decoded separator, then variantId.
 * getType is a thin wrapper over findDetail that falls back to the caller's default.
 */
package app.animation.shape;

import android.text.TextUtils;

import com.galbenex.bean.CoreConfigDetailModel;
import com.galbenex.bean.CoreConfigRootModel;

import java.util.List;

public class CoreConfigHelper {
   /**
    * Computed once when the class loads, so AppHolder must already hold a context the first time
    * this class is used.
    */
   public static final int variantId = DeviceInfo2.getVersionCode(AppHolder.getInstance().getContext());

   public static int getType(String scene, int defaultType) {
      CoreConfigDetailModel model = findDetail(scene);
      // A missing root, an empty detail list and no matching entry all produce defaultType.
      return model == null ? defaultType : model.getType();
   }

   public static CoreConfigDetailModel findDetail(String scene) {
      CoreConfigRootModel root = ConfigManager.getInstance().getRootModel();
      if (root == null) {
         return null;
      } else {
         List<CoreConfigDetailModel> detail = root.getDetail();
         if (detail != null && !detail.isEmpty()) {
            String channel = AppHolder.getAppInfo().getChannel();
            // For channel "a" and variantId 7 this is "a", the separator, then "7"; an entry
            // listing either form matches.
            String chainChannel = channel + TextDecoder.decode("Fg==") + variantId;

            // An entry for the scene that lists this channel, with or without the variant suffix, wins
            for (CoreConfigDetailModel detailModel : detail) {
               if (TextUtils.equals(detailModel.getScene(), scene)) {
                  List<String> channels = detailModel.getChannel();
                  if (channels == null) {
                     continue;
                  }

                  for (String cp : channels) {
                     if (TextUtils.equals(cp, channel) || TextUtils.equals(cp, chainChannel)) {
                        return detailModel;
                     }
                  }
               }
            }

            // Otherwise the last entry for the scene without any channel list
            CoreConfigDetailModel defaultModel = null;

            for (CoreConfigDetailModel detailModel : detail) {
               List<String> channels = detailModel.getChannel();
               // An entry with an empty channel list never matches in the first pass, because its
               // inner loop runs zero times, but it qualifies as a default here.
               if (TextUtils.equals(detailModel.getScene(), scene) && (channels == null || channels.isEmpty())) {
                  defaultModel = detailModel;
               }
            }

            return defaultModel;
         } else {
            return null;
         }
      }
   }

   public static boolean isAuditing() {
      CoreConfigRootModel root = ConfigManager.getInstance().getRootModel();
      if (root == null) {
         return false;
      } else {
         List<String> auditState = root.getAuditState();
         if (auditState != null && !auditState.isEmpty()) {
            String channel = AppHolder.getAppInfo().getChannel();
            String appChannel = channel + TextDecoder.decode("Fg==") + variantId;
            // Only the channel-plus-variant form counts; a bare channel in the audit list does not
            // mark the app as auditing.
            return auditState.contains(appChannel);
         } else {
            return false;
         }
      }
   }
}
