/*
 * Binds a multi-type list of voice clips: type 1 rows show an index, name, time, collect icon and
 * play icon; type 10 hides its ad container; type 20 only logs. Tapping a row checks VIP access,
 * downloads the clip into the cache folder and plays it through the shared AudioPlayer. A
 * CountDownTimer then writes the remaining seconds into the item and refreshes the list. The
 * fields playingPosition and countDownTimer hold the one active playback, and togglePlay,
 * resetPlayState and the player callbacks keep them in step with each item's click state (1 idle,
 * 2 playing).
 */
package com.mk.uu.voice.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.animation.shape.AppHolder;
import app.animation.shape.AudioPlayer;
import app.animation.shape.DownloadListener;
import app.animation.shape.DownloadRequest;
import app.animation.shape.FileUtils;
import app.animation.shape.LoadingDialog;
import app.animation.shape.Logger4;
import app.animation.shape.PrefsStore;
import app.animation.shape.ServiceHelper;
import app.animation.shape.ShareWindow;
import app.animation.shape.SplashConfigManager;
import app.animation.shape.StringDecoder;
import app.animation.shape.SwitchManager;
import app.animation.shape.ToastHelper;
import app.animation.shape.VoiceTypeCache;

/**
 * 播放列表的Adapter
 */
public class VoiceTypeDetailAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    /**
     * Timer for the clip now playing, or null when none runs; startCountDown sets it, and
     * cancelCountDown and resetRemainTime cancel and clear it.
     */
    public CountDownTimer countDownTimer;
    public Activity activity;
    /**
     * Decides row gating: when false, checkPermission reports no access and the row shows the
     * unlock icon instead of its index.
     */
    public boolean isVip;
    /**
     * Supplies getVoiceOneId, which scopes every collection lookup and update in VoiceTypeCache.
     */
    public VoiceTypeDetailParams params;

    static {
        StringDecoder.decode("");
    }

    /**
     * The list is handed straight to the base adapter, so positions from getAdapterPosition index
     * into getData().
     */
    public VoiceTypeDetailAdapter(Activity activity, boolean isVip, List<BaseItemBean> data, VoiceTypeDetailParams params) {
        super(data);
        this.activity = activity;
        this.isVip = isVip;
        this.params = params;
        //具体布局根据需求传
        addItemType(1, R.layout.voice_item_layout_voice_type_detail);
        // Type 10 rows get the ad layout, but convert only hides its container.
        addItemType(10, R.layout.voice_item_layout_drift_bottle_item_native_ad);
        addItemType(20, R.layout.voice_item_layout_guide_item_container);
    }

    /**
     * Stops the shared player and cancels any countdown, without resetting item states or
     * playingPosition.
     */
    public void release() {
        AudioPlayer.getInstance().stop();
        cancelCountDown();
    }

    public final void cancelCountDown() {
        Logger4.debug(StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 恢复默认 按钮状态
     */
    public void resetPlayState() {
        AudioPlayer.getInstance().stop();
        // A value of -1 means nothing is playing, so there is no earlier item to reset.
        if (playingPosition != -1) {
            BaseItemBean baseItemBean = getData().get(playingPosition);
            if (baseItemBean instanceof VoiceTypeDetailItemBean) {
                VoiceTypeDetailItemBean bean = (VoiceTypeDetailItemBean) baseItemBean;
                // Puts the item back to idle (state 1, zero remaining) so bindItemView shows the
                // start icon and full duration again.
                bean.setRemainTime(0L);
                bean.setClickState(1);
                cancelCountDown();
            }
        }
        playingPosition = -1;
        // Rebinds every row so the cleared item's icon and time are redrawn.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseItemBean item) {
        switch (item.getItemType()) {
            case 1:
                VoiceTypeDetailItemBean bean = (VoiceTypeDetailItemBean) item;
                // Collect state is read from the cache on every bind rather than stored on the
                // bean, so it stays right after views are recycled.
                boolean isCollect = VoiceTypeCache.containsVoiceType(params.getVoiceOneId(), bean.getId());
                bindItemView(helper, bean, isCollect);
                // Runs after bindItemView, so the root click listener set here replaces the one
                // bindItemView attached.
                bindClickListeners(helper, bean);
                break;
            case 10:
                // Ad rows stay in the list but their container is set to GONE on every bind.
                hideNativeAd(helper);
                break;
            case 20:
                Logger4.info(StringDecoder.decode("") + helper.getLayoutPosition());
                break;
            default:
                break;
        }
    }

    public final void hideNativeAd(BaseViewHolder helper) {
        RelativeLayout voiceRoomishItemNativeAdLayout = helper.getView(R.id.voice_item_drift_item_native_ad_container);
        voiceRoomishItemNativeAdLayout.setVisibility(View.GONE);
    }

    /**
     * 检查市非有VIP权限，是否弹升级VIP窗口
     *
     * @return true 没有VIP权限
     */
    public final boolean checkPermission() {
        // The toast and VIP prompt appear only when the user is not VIP and
        // SplashConfigManager.shouldSkipAd() is false.
        if (!isVip && !SplashConfigManager.shouldSkipAd()) {
            ToastHelper.showFallbackToast(StringDecoder.decode(""));
            //弹出VIP窗
            SwitchManager.INSTANCE.open(activity, StringDecoder.decode(""));
        }
        // Returns true for any non-VIP user even when no prompt was shown; callers treat true as
        // "stop here".
        return !isVip;
    }

    public final void bindClickListeners(BaseViewHolder helper, VoiceTypeDetailItemBean bean) {
        ImageView collectView = helper.getView(R.id.voice_item_voice_type_detail_collection_iv);
        collectView.setOnClickListener(v -> {
            // Blocks collecting for non-VIP users before the cache is touched.
            if (checkPermission()) return;
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), bean.getVoiceTwoId());
            params.put(StringDecoder.decode(""), bean.getId());
            toggleCollection(helper, collectView, bean);
        });
        helper.getView(R.id.voice_item_voice_type_detail_edit_tv)
                .setOnClickListener(v -> ToastHelper.showFallbackToast(StringDecoder.decode("")));
        helper.getView(R.id.voice_item_voice_type_detail_share_tv)
                .setOnClickListener(v -> {
                    if (checkPermission()) return;
                    LoadingDialog.getInstance().show(activity, true, StringDecoder.decode(""));
                    //停止原来播放
                    resetPlayState();
                    // Passes isShare true, so after the download the file path goes to the share
                    // window instead of the player.
                    downloadAndPlay(helper, bean.getUrl(), bean, true);
                });
        //播放
        helper.getView(R.id.voice_item_voice_type_detail_root)
                .setOnClickListener(v -> {
                    // Play and pause are both routed through togglePlay once access passes.
                    if (checkPermission()) return;
                    togglePlay(helper, bean);
                });
    }


    public final void bindItemView(BaseViewHolder helper, VoiceTypeDetailItemBean bean, boolean isCollect) {
        helper.setText(R.id.voice_item_voice_type_detail_desc_tv, bean.getName());
        // Maps adapter position to the number shown. For example, positions 0, 1, 2 show 1, 2, 3,
        // position 3 also shows 3 (3-1+1), and position 4 shows 4.
        int position = helper.getAdapterPosition();
        if (position > 2) {
            position -= 1;
        }
        //从1开始显示
        position += 1;
        String str = String.valueOf(position);
        //不足10时加前缀
        if (position < 10) {
            // Indices below 10 get a decoded prefix put in front of the number.
            str = StringDecoder.decode("") + position;
        }
        TextView countTv = helper.getView(R.id.voice_item_voice_type_detail_count_tv);
        countTv.setText(str);
        ImageView playIv = helper.getView(R.id.voice_item_voice_type_detail_play_iv);
        int clickState = bean.getClickState();
        // State 2 means playing and shows the pause icon; state 1 shows the start icon; any other
        // value leaves the icon as it was.
        if (clickState == 2) {
            playIv.setImageResource(R.drawable.voice_voice_record_pause);
        } else if (clickState == 1) {
            playIv.setImageResource(R.drawable.voice_voice_type_detail_start);
        }
        ImageView collectIv = helper.getView(R.id.voice_item_voice_type_detail_collection_iv);
        if (isCollect) {
            collectIv.setImageResource(R.drawable.voice_type_detail_item_collection_filled);
        } else {
            collectIv.setImageResource(R.drawable.voice_type_detail_item_collection);
        }
        // An idle row shows the clip's full duration, while a playing row shows the remaining
        // seconds that the countdown updates.
        if (bean.getClickState() == 1) {
            helper.setText(R.id.voice_item_voice_type_detail_time_tv, formatTime(bean.getDuration()));

        } else {
            helper.setText(R.id.voice_item_voice_type_detail_time_tv, formatTime(bean.getRemainTime()));
        }
        ImageView unlockIcon = helper.getView(R.id.voice_item_voice_type_detail_unlock_icon);
        LinearLayout rootLayout = helper.getView(R.id.voice_item_voice_type_detail_root);
        // A VIP user sees the index number; anyone else sees the unlock icon in its place.
        if (isVip) {
            countTv.setVisibility(View.VISIBLE);
            unlockIcon.setVisibility(View.GONE);
        } else {
            countTv.setVisibility(View.GONE);
            unlockIcon.setVisibility(View.VISIBLE);
        }
        unlockIcon.setVisibility(isVip ? View.GONE : View.VISIBLE);
        //只有没开通VIP才弹窗，开通VIP状态下不弹窗
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
    }

    public final void toggleCollection(BaseViewHolder helper, ImageView collectView, VoiceTypeDetailItemBean bean) {
        //点击切换收藏
        boolean isCollect = !VoiceTypeCache.containsVoiceType(params.getVoiceOneId(), bean.getId());
        VoiceTypeCache.updateVoiceType(params.getVoiceOneId(), bean, isCollect);
        //显示对应状态
        LottieAnimationView collectLv = helper.getView(R.id.voice_item_voice_type_detail_collection_lv);
        // On collect, the static icon is hidden while the Lottie view plays, and the animation
        // listener swaps them back when it ends.
        if (isCollect) {
            collectView.setVisibility(View.INVISIBLE);
            collectLv.setVisibility(View.VISIBLE);
            playCollectAnimation(collectLv, collectView);
        } else {
            // On uncollect, any running animation is stopped and the static icon shows at once.
            collectLv.cancelAnimation();
            collectLv.setVisibility(View.INVISIBLE);
            collectView.setVisibility(View.VISIBLE);
        }
        if (isCollect) {
            collectView.setImageResource(R.drawable.voice_type_detail_item_collection_filled);
        } else {
            collectView.setImageResource(R.drawable.voice_type_detail_item_collection);
        }
        String text = isCollect ? StringDecoder.decode("") : StringDecoder.decode("");
        ToastHelper.showFallbackToast(text);
    }

    public final void playCollectAnimation(LottieAnimationView collectLv, ImageView collectView) {
        collectLv.setAnimation(StringDecoder.decode(""));
        collectLv.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the static, now filled, icon once the one-shot animation has finished.
                collectView.setVisibility(View.VISIBLE);
                collectLv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                collectLv.cancelAnimation();
            }
        });
        // A repeat count of 0 plays the animation once, so onAnimationEnd fires and restores the
        // icon.
        collectLv.setRepeatCount(0);
        collectLv.playAnimation();
    }

    /**
     * Adapter position of the playing row, or -1 when none; togglePlay, resetPlayState and
     * onComplete keep it current.
     */
    public int playingPosition = -1;

    //点击播放 暂停
    public final void togglePlay(BaseViewHolder helper, VoiceTypeDetailItemBean bean) {
        // Playback and the timer are stopped first, so at most one clip plays whatever the branch
        // below.
        AudioPlayer.getInstance().stop();
        ImageView playIv = helper.getView(R.id.voice_item_voice_type_detail_play_iv);
        //停止定时器
        cancelCountDown();
        //重置上次播放状态，点击播放才进行
        if (playingPosition != -1) {
            BaseItemBean baseItemBean = getData().get(playingPosition);
            if (baseItemBean instanceof VoiceTypeDetailItemBean) {
                VoiceTypeDetailItemBean voiceTypeDetailItemBean = (VoiceTypeDetailItemBean) baseItemBean;
                // The earlier item goes back to idle before the tap is checked, so a pause and a
                // switch both leave it in state 1.
                voiceTypeDetailItemBean.setClickState(1);
                Logger4.debug(StringDecoder.decode("") + bean + StringDecoder.decode("") + voiceTypeDetailItemBean.getId());
            }
        }
        //如果点击了播放中的，需要暂停
        if (playingPosition == helper.getAdapterPosition()) {
            playingPosition = -1;
            playIv.setImageResource(R.drawable.voice_voice_type_detail_start);
            //停止播放
            AudioPlayer.getInstance().stop();
            //切换状态
            bean.setClickState(1);
            //刷新当前条目，还原状态
            notifyItemChanged(helper.getAdapterPosition());
            return;
        }
        //点击播放
        playIv.setImageResource(R.drawable.voice_voice_record_pause);
        // Recorded before the download starts, so a second tap on this row before playback begins
        // goes down the pause branch.
        playingPosition = helper.getAdapterPosition();
        Logger4.debug(StringDecoder.decode("") + bean + StringDecoder.decode("") + helper.getAdapterPosition() + StringDecoder.decode("") + bean.getUrl());
        //下载并播放
        downloadAndPlay(helper, bean.getUrl(), bean, false);
        //刷新全部，还原状态
        notifyDataSetChanged();
    }


    public final void downloadAndPlay(BaseViewHolder helper, String url, VoiceTypeDetailItemBean bean, boolean isShare) {
        int id = bean.getId();
        Logger4.debug(StringDecoder.decode("") + url + StringDecoder.decode("") + id);
        //是否已缓存
        boolean b = PrefsStore.getInstance(StringDecoder.decode(""), AppHolder.getInstance().getContext())
                .getBoolean(StringDecoder.decode("") + id, false);
        if (!b) {
            LoadingDialog.getInstance().show(activity, StringDecoder.decode(""));
        }
        // A download request is created whether or not the flag is set, and the flag only decides
        // whether loading shows.
        DownloadRequest request = ServiceHelper.getInstance().createRequest(url);
        // The target file name is built from the item id, so each clip maps to one fixed path in
        // the cache folder.
        request.setTargetFilePath(FileUtils.getCachePath() + File.separator + StringDecoder.decode("") + id + StringDecoder.decode(""));
        request.setListener(new DownloadListener() {
            @Override
            public void onError(DownloadRequest downloadTask, Throwable throwable) {
                ToastHelper.showFallbackToast(StringDecoder.decode(""));
                Logger4.debug(StringDecoder.decode("") + throwable.getMessage());
                // On a failed download the dialog is dismissed and playingPosition is left as it
                // was.
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onSuccess(DownloadRequest downloadTask) {
                Logger4.debug(StringDecoder.decode(""));
                //关闭loading
                LoadingDialog.getInstance().dismiss();
                playDownloadedFile(helper, bean, downloadTask, isShare);
            }
        });
        request.start();
    }

    public final void playDownloadedFile(BaseViewHolder helper, VoiceTypeDetailItemBean bean, DownloadRequest downloadTask, boolean isShare) {
        // Marks this id as cached, so later calls to downloadAndPlay skip the loading dialog.
        PrefsStore.getInstance(StringDecoder.decode(""), AppHolder.getInstance().getContext())
                .putBoolean3(StringDecoder.decode("") + bean.getId(), true);
        String targetFilePath = downloadTask.getTargetFilePath();
        //分享文件，需文件路径
        if (isShare) {
            Logger4.debug(StringDecoder.decode("") + downloadTask.getTargetFilePath());
            ShareWindow.openShareText(activity, targetFilePath, helper.itemView);
            // Sharing never starts playback, so the item stays idle.
            bean.setClickState(1);
        } else {
            AudioPlayer.getInstance().stop();
            // Remaining time starts at the full duration until onPrepared2 starts the countdown.
            bean.setRemainTime(bean.getDuration());
            Logger4.debug(StringDecoder.decode("") + downloadTask.getTargetFilePath());
            //开始播放文件，需文件路径
            AudioPlayer.getInstance().play(downloadTask.getTargetFilePath(), new AudioPlayer.PlaybackListener() {
                @Override
                public void onPrepared2(int duration) {
                    Logger4.debug(StringDecoder.decode("") + duration);
                    // The item is marked playing only once the player reports it is prepared; the
                    // countdown then starts from the bean's duration, not the duration passed in.
                    bean.setClickState(2);
                    startCountDown(bean, helper.getAdapterPosition());
                }

                @Override
                public void onComplete() {
                    Logger4.debug(StringDecoder.decode("") + bean);
                    // On completion the item goes idle, the timer is cancelled, and
                    // playingPosition is cleared before the whole list is rebound.
                    bean.setRemainTime(0);
                    bean.setClickState(1);
                    resetRemainTime(bean);
                    playingPosition = -1;
                    notifyDataSetChanged();
                }

                @Override
                public void onError2() {

                }
            });
        }
    }

    public final void resetRemainTime(VoiceTypeDetailItemBean bean) {
        bean.setRemainTime(0);
        // Does the same timer cleanup as cancelCountDown, but without the log line.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void startCountDown(VoiceTypeDetailItemBean bean, int playingPosition) {
        // Duration is in seconds, so it is turned into milliseconds with a one-second tick; for
        // example, 30 seconds gives a 30000 ms timer.
        countDownTimer = new CountDownTimer(bean.getDuration() * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger4.debug(StringDecoder.decode("") + millisUntilFinished);
                // Integer division truncates, so 4300 ms left shows as 4 seconds.
                bean.setRemainTime(millisUntilFinished / 1000);
                // Each tick rebinds the whole list so the playing row's time text changes.
                notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                Logger4.debug(StringDecoder.decode("") + bean);
            }
        };
        countDownTimer.start();
    }

    public final String formatTime(long totalSeconds) {
        // Whole hours are taken off first and are not shown; only minutes and seconds appear. For
        // example, 125 gives 0 hours, 2 minutes and 5 seconds.
        int hours = (int) (totalSeconds / 3600);
        int remainingSeconds = (int) (totalSeconds - hours * 3600);

        int minutes = remainingSeconds / 60;
        remainingSeconds = (int) (remainingSeconds - minutes * 60);

        StringBuilder stringBuilder = new StringBuilder();
        // Minutes below 10 are wrapped in decoded prefix and separator strings, and larger values
        // get only the separator.
        if (minutes < 10) {
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(minutes);
            stringBuilder.append(StringDecoder.decode(""));
        } else {
            stringBuilder.append(minutes);
            stringBuilder.append(StringDecoder.decode(""));
        }

        // Seconds below 10 get a decoded prefix, so with 125 the 5 is prefixed and the 2 minutes
        // are handled above.
        if (remainingSeconds < 10) {
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(remainingSeconds);
        } else {
            stringBuilder.append(remainingSeconds);
        }
        return stringBuilder.toString();
    }

}
