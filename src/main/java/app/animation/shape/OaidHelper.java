/*
 * Keeps the signed-in user's record as JSON in preferences and mirrors it in the in-memory
 * AppContext. getUserInfo parses the stored JSON. fetchUserInfo loads that record into AppContext
 * and, when it has a user id, asks the server for VIP data and saves the merged record.
 * saveUserInfo and logout write the preference and AppContext together. syncUserInfo and
 * updateVipType read the user from AppContext, so a non-null user must be set there first.
 */
package app.animation.shape;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.sdk.globals.payment.bean.UserInfo;

public class OaidHelper {

    /**
     * Preference file and key for saveOaid; saveUserInfo stores the user record's JSON through
     * saveOaid, and getUserInfo reads the same pair back.
     */
    public static final String PREF_NAME = StringDecoder.decode("");
    public static final String PREF_KEY = StringDecoder.decode("");

    public static void saveOaid(String oaid) {
        PreferenceStore.getInstance().save(AppContextHolder.appContext, PREF_NAME, PREF_KEY, oaid);
    }

    public static String getDeviceId() {
        String deviceId = KeyValueStore.getInstance().get(StringDecoder.decode(""), null);
        // A null or empty stored value falls through to the install-time branch.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            // fall back to the formatted first install time
            try {
                Context context = AppContext.getInstance().getContext();
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return TimeFormatter.format(pInfo.firstInstallTime);
            } catch (Exception e) {
                return StringDecoder.decode("");
            }
        }
    }

    public static UserInfo getUserInfo() {
        // The empty default means both a missing preference and logout's cleared value end in null
        // below.
        String userInfoStr = PreferenceStore.getInstance().get(AppContextHolder.appContext, PREF_NAME, PREF_KEY, "");
        DebugLog.log(StringDecoder.decode("") + userInfoStr);
        if (!TextUtils.isEmpty(userInfoStr)) {
            return JsonUtils.fromJson2(userInfoStr, UserInfo.class);
        } else {
            return null;
        }
    }

    /** When the stored user first registered on this install; now for a new one. */
    public static String getRegisterTime() {
        UserInfo userInfo = getUserInfo();
        // Nothing is saved here, so each call without a stored time returns a fresh current-millis
        // value.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getRegisterTime())) return userInfo.getRegisterTime();
        return String.valueOf(System.currentTimeMillis());
    }

    public static UserInfo fetchUserInfo() {
        final UserInfo userInfo = getUserInfo();
        // AppContext is set before the network call, even to null, because the success handler
        // below reads the record back from there.
        AppContext.getInstance().setUserInfo(userInfo);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId())) {
            RequestDispatcher.getInstance().executeFlagged(String.format(ApiUrls.VIP_INFO_URL,
                    userInfo.getUserId()), null, new DataCallback<UserInfo.VipInfo>() {
                @Override
                public void onSuccess(UserInfo.VipInfo response) {
                    DebugLog.logDetail(StringDecoder.decode("") + response + StringDecoder.decode("") + getCode());
                    // Only code 200 stores the VIP data, and it is attached to whatever record
                    // AppContext holds when the reply arrives, then persisted.
                    if (getCode() == 200) {
                        UserInfo obj = AppContext.getInstance().getUserInfo();
                        obj.setVipInfo(response);
                        saveUserInfo(obj, StringDecoder.decode(""));
                    }
                }

                @Override
                public void onFailure(ApiError error) {
                }
            }, UserInfo.VipInfo.class, true);
        }
        // Returns the stored record at once, without waiting for the VIP request.
        return userInfo;
    }

    public static void syncUserInfo(final SyncCallback callback) {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        UserApi.verifyUser(String.format(
                StringDecoder.decode(""), userInfo.getUserId()), new DataCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean response) {
                // Both outcomes are posted to the main handler, so the caller's callback runs on
                // that handler's thread.
                AppContext.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The pay message callback is cleared only on success.
                        PayManager.setMessageCallback(null);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final ApiError error) {
                AppContext.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure(error.getMessage());
                        }
                    }
                });
            }
        });
    }

    public static void logout() {
        saveUserInfo(null, StringDecoder.decode(""));
    }

    public static void saveUserInfo(UserInfo userInfo, String source) {
        if (userInfo == null) {
            // An empty string is what getUserInfo treats as no user.
            saveOaid("");
        } else {
            saveOaid(JsonUtils.toJson2(userInfo));
        }
        DebugLog.log(StringDecoder.decode("") + userInfo + StringDecoder.decode("") + source);
        AppContext.getInstance().setUserInfo(userInfo);
    }

    public static void updateVipType(int vipType) {
        UserInfo userInfo = AppContext.getInstance().getUserInfo();
        UserInfo.VipInfo vipInfo = userInfo.getVipInfo();
        vipInfo.setVipType(vipType);
        // The open time is set once, only while it is still zero.
        if (vipInfo.getVipOpenTime() == 0) {
            vipInfo.setVipOpenTime(System.currentTimeMillis());
        }

        // Days grow from the current count. For example, 10 days becomes 375 with type 2 and 41
        // with type 3. Type 1 sets 99999, type 0 resets to 0, and any other type leaves the days
        // unchanged.
        int vipValidityType = PayManager.getValidityType();
        if (vipValidityType == 1) {// 永久
            vipInfo.setVipValidDays(99999);
        } else if (vipValidityType == 2) {// 包年
            vipInfo.setVipValidDays(vipInfo.getVipValidDays() + 365);
        } else if (vipValidityType == 3) {// 包月
            vipInfo.setVipValidDays(vipInfo.getVipValidDays() + 31);
        } else if (vipValidityType == 0) {
            vipInfo.setVipValidDays(0);
        }

        // The VIP record is sent encrypted, and both update handlers are empty, so the server's
        // answer is not acted on.
        String encryptedJson = CipherUtil.encrypt(JsonUtils.toJsonObject(vipInfo).toString());
        UserApi.updateUser(String.format(StringDecoder.decode(""),
                userInfo.getUserId()), encryptedJson, new DataCallback<String>() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFailure(ApiError error) {

            }
        });
    }

}
