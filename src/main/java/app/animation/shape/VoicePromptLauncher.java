/*
 * Decides, per voice feature type, whether to show a VIP guide, an ad or a type dialog, and chains
 * them. handleRequest tries the guide first, then tryLaunchVoice, which reads a per-type counter
 * to pick an ad with isVoicePermission true or the type dialog. When an ad finishes,
 * continueVoiceSession either opens the type dialog (true) or raises the counter (false), and the
 * dialog's confirm button shows another ad with false. An ad already in the cache goes through
 * showAd; otherwise loadAndShowAd loads it behind a loading dialog. The ad listeners share the
 * static delayHandler and retryCount, which together emit one delayed follow-up log per ad show.
 */
package app.animation.shape;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mk.uu.voice.change.R;

public class VoicePromptLauncher {
    static {
        StringDecoder.decode("");
    }

    /**
     * Gates delayHandler: while it is 0, a message is logged and re-posted; once it reaches 1,
     * later messages clear the queue instead. Only the dialog confirm path resets it to 0.
     */
    public static int retryCount = 0;

    /**
     * 广告展示后只提示一次，之后再到达的消息会清空队列。
     */
    public static final Handler delayHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: after a reset, onShow posts a message while retryCount is 0, so it logs,
            // re-posts after 3500 ms and raises the count to 1. The re-posted message then sees 1
            // and empties the queue, which ends the cycle.
            if (getRetryCount() >= 1) {
                removeCallbacksAndMessages(null);
                return;
            }
            // arg1 carries the type and arg2 carries the flag as 1 or 0, matching how onShow packs
            // them.
            boolean isVoicePermission = msg.arg2 == 1;
            int type = msg.arg1;

            NativeLog.send(17);
            NativeLog.send(17, 0, 0);
            NativeLog.sendText(getTypeLabel(isVoicePermission, type));

            // A fresh message is needed because the framework recycles the one being handled after
            // dispatch, so it must not be sent again.
            Message message = Message.obtain();
            message.arg1 = type;
            message.arg2 = isVoicePermission ? 1 : 0;
            getDelayHandler().sendMessageDelayed(message, 3500);
            incrementRetryCount();
        }
    };

    /**
     * 依次尝试提示弹窗和语音流程，任一处理成功即返回 true。
     */
    public static boolean handleRequest(Activity activity, int type) {
        // Drops any pending follow-up from an earlier ad so it cannot fire during this new
        // request.
        delayHandler.removeCallbacksAndMessages(null);

        // When the splash configuration says to skip ads or allows the channel splash, nothing is
        // shown and the caller gets false.
        if (SplashConfigManager.shouldSkipAd()
                || SplashConfigManager.isChannelSplashAllowed()) {
            return false;
        }
        // The VIP guide takes priority; the voice flow is tried only when the guide was not shown.
        if (tryShowNotice(activity)) {
            return true;
        }
        if (tryLaunchVoice(activity, type)) {
            return true;
        }
        return false;
    }

    /**
     * 尝试显示提示对话框，若条件满足则展示并返回 true。
     */
    public static boolean tryShowNotice(Activity activity) {
        if (VipStatus.shouldShowVipGuide()
                && !SwitchManager.instance.isBlocked()) {
            VipGuideDialog.showFor(activity, StringDecoder.decode(""));
            return true;
        }
        return false;
    }

    /**
     * 尝试启动语音流程，按引导计数触发广告或对话框。
     */
    public static boolean tryLaunchVoice(Activity activity, int type) {
        // Repeats the splash checks from handleRequest so that direct callers of this public
        // method get the same gating.
        if (SplashConfigManager.shouldSkipAd()
                || SplashConfigManager.isChannelSplashAllowed()) {
            return false;
        }
        // isAllowed is false whenever MarketLauncher reports itself available.
        if (!isAllowed() || SwitchManager.instance.isBlocked()) {
            return false;
        }
        // Counter 0 launches the ad and raises the counter at once, without waiting for the ad to
        // finish; 1 shows the type dialog; any higher value returns false.
        int count = CounterStore.getCount(StringDecoder.decode("") + type);
        if (count == 0) {
            launchWithAd(activity, type);
            CounterStore.increment(StringDecoder.decode("") + type);
            return true;
        }
        if (count == 1) {
            showTypeDialog(activity, type);
            return true;
        }
        return false;
    }

    public static boolean isAllowed() {
        return !MarketLauncher.isAvailable();
    }

    /**
     * Passes isVoicePermission true, so when this ad finishes, startVoiceSession opens the type
     * dialog.
     */
    public static void launchWithAd(Activity activity, int type) {
        if (AdCacheManager.isAdLoaded(StringDecoder.decode(""))) {
            showAd(activity, type, true, StringDecoder.decode(""));
        } else {
            loadAndShowAd(activity, type, true, StringDecoder.decode(""));
        }
    }

    /**
     * 启动语音流程。
     */
    public static void startVoiceSession(Activity activity, int type, boolean isVoicePermission) {
        AdRegistry.getInstance().release(StringDecoder.decode(""));
        // True (the ad from launchWithAd) leads on to the type dialog; false (the ad from the
        // dialog's confirm) raises the type's counter and logs instead.
        if (isVoicePermission) {
            openTypeDialog(activity, type);
        } else {
            CounterStore.increment(StringDecoder.decode("") + type);
            NativeLog.sendText(StringDecoder.decode(""));
        }
    }

    public static void continueVoiceSession(Activity activity, int type, boolean isVoicePermission) {
        startVoiceSession(activity, type, isVoicePermission);
    }

    /**
     * 加载并展示广告。
     */
    public static void loadAndShowAd(Activity activity, int type, boolean isVoicePermission, String adPosId) {
        // A null or finishing activity gets no loading dialog and no ad request.
        if (activity == null || activity.isFinishing()) return;

        // The loading dialog stays up until onLoaded or onError dismisses it.
        LoadingDialog.getInstance().show(activity, false, StringDecoder.decode(""));

        AdCacheManager.AdListener listener = new AdCacheManager.AdListener() {
            @Override
            public void onLoaded(ErrorInfo info) {
                Logger4.info(StringDecoder.decode("") + adPosId);
                // Shows the loaded ad through the returned info object, then removes the loading
                // dialog.
                info.show();
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                // 取消等待
                delayHandler.removeCallbacksAndMessages(null);
                Logger4.info(StringDecoder.decode("") + errorMsg
                        + StringDecoder.decode("") + adPosId);
                LoadingDialog.getInstance().dismiss();
                NativeLog.sendText(StringDecoder.decode(""));
            }

            @Override
            public void onShow() {
                // Starts the delayHandler cycle for this show, with the type in arg1 and the flag
                // in arg2.
                Message message = Message.obtain();
                message.arg1 = type;
                message.arg2 = isVoicePermission ? 1 : 0;
                delayHandler.sendMessage(message);
            }

            @Override
            public void onResult(boolean isClose) {
                // Cancels any pending follow-up before moving on, so no delayed log fires after
                // the ad has closed.
                delayHandler.removeCallbacksAndMessages(null);
                Logger4.info(StringDecoder.decode("") + isClose
                        + StringDecoder.decode("") + adPosId);
                continueVoiceSession(activity, type, isVoicePermission);
            }

            @Override
            public void onClick() {
                // 取消等待
                delayHandler.removeCallbacksAndMessages(null);
            }
        };

        // Loading uses the application context; the activity is kept for the dialogs opened later.
        AdCacheManager.loadAd(activity.getApplicationContext(), adPosId, listener);
    }

    public static void showVoiceAd(Activity activity, int type, boolean isVoicePermission, String adPosId) {
        loadAndShowAd(activity, type, isVoicePermission, adPosId);
    }

    public static void showTypeDialog(Activity activity, int type) {
        openTypeDialog(activity, type);
    }

    public static void showAd(Activity activity, int type, boolean isVoicePermission, String adPosId) {
        NativeLog.send(17, 0, 0);

        NativeLog.send(16);

        // Only the show, result and click events act here; the loaded and error callbacks are
        // empty because this path serves an ad that is already cached.
        AdRegistry.getInstance().register(adPosId, new AdCacheManager.AdListener() {
            @Override
            public void onLoaded(ErrorInfo info) {
            }

            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onShow() {
                Message message = Message.obtain();
                message.arg1 = type;
                message.arg2 = isVoicePermission ? 1 : 0;
                delayHandler.sendMessage(message);
            }

            @Override
            public void onResult(boolean isClose) {
                delayHandler.removeCallbacksAndMessages(null);
                Logger4.debug(StringDecoder.decode(""), StringDecoder.decode("") + isClose
                        + StringDecoder.decode("") + adPosId);
                continueVoiceSession(activity, type, isVoicePermission);
            }

            @Override
            public void onClick() {
                // 取消等待
                delayHandler.removeCallbacksAndMessages(null);
            }
        });
        AdCacheManager.showAd(adPosId);
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static Handler getDelayHandler() {
        return delayHandler;
    }

    public static int incrementRetryCount() {
        // Post-increment: the method returns the value before the step, for example 0 while
        // retryCount becomes 1.
        return retryCount++;
    }

    public static String getTypeLabel(boolean isVoicePermission, int type) {
        return resolveTypeLabel(isVoicePermission, type);
    }

    /**
     * Picks a label for types 1 to 3, separately for each flag value; any other type yields an
     * empty string, which is then logged as is.
     */
    public static String resolveTypeLabel(boolean isVoicePermission, int type) {
        if (isVoicePermission) {
            if (type == 1) {
                return StringDecoder.decode("");
            } else if (type == 2) {
                return StringDecoder.decode("");
            } else if (type == 3) {
                return StringDecoder.decode("");
            }
        } else if (type == 1) {
            return StringDecoder.decode("");
        } else if (type == 2) {
            return StringDecoder.decode("");
        } else if (type == 3) {
            return StringDecoder.decode("");
        }
        return "";
    }

    public static int setRetryCount(int retryCount) {
        VoicePromptLauncher.retryCount = retryCount;
        return retryCount;
    }

    /**
     * 显示语音引导对话框。
     */
    public static void openTypeDialog(Activity activity, int type) {
        int permissionResId = 0;
        String message = "";

        // Types 1, 2 and 3 each get their own background image and message; other types keep
        // resource id 0 and an empty message.
        if (type == 1) {
            message = StringDecoder.decode("");
            permissionResId = R.mipmap.voice_youdao_voice_real_time_type_bg;
        } else if (type == 2) {
            permissionResId = R.mipmap.voice_youdao_oen_key_type_bg;
            message = StringDecoder.decode("");
        } else if (type == 3) {
            message = StringDecoder.decode("");
            permissionResId = R.mipmap.voice_youdao_record_type_bg;
        }

        // Checked after the lookups, so a null or finishing activity still skips creating the
        // dialog.
        if (activity == null || activity.isFinishing()) return;

        VoiceTypeDialog dialog = VoiceTypeDialog.create(activity, permissionResId, message);
        dialog.setOnConfirmListener(new VoiceTypeDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                // Resetting to 0 lets this ad show log its follow-up again, since an earlier show
                // left retryCount at 1.
                VoicePromptLauncher.setRetryCount(0);
                if (AdCacheManager.isAdLoaded(StringDecoder.decode(""))) {
                    // Passes false, so when this ad finishes, startVoiceSession raises the counter
                    // instead of reopening this dialog.
                    showAdWithTag(activity, type, false, StringDecoder.decode(""));
                } else {
                    showVoiceAd(activity, type, false, StringDecoder.decode(""));
                }
            }
        });
    }

    /**
     * 展示广告（带广告位标签）并注册事件监听。
     */
    public static void showAdWithTag(Activity activity, int type, boolean isVoicePermission, String adPosId) {
        showAd(activity, type, isVoicePermission, adPosId);
    }
}
