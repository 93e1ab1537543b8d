/*
 * Shows a list of saved voice items, each row with a play/pause toggle, a delete control and a
 * share control, and drives audio playback with a per-second countdown label. A row tap runs
 * togglePlay, then downloadAndPlay, then startPlayer; once the player is prepared, the item is
 * marked playing and a CountDownTimer writes the remaining seconds back into the item and redraws
 * the list. updateItemView then renders the icon and time from the item's click state. The share
 * control uses the same download but passes the file path to ShareWindow instead of playing it.
 * clickedPosition and countDownTimer are shared state across rows, and deletion reports the
 * remaining item count to a DeleteListener.
 */
package com.mk.uu.voice.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.io.File;
import java.util.List;

import app.animation.shape.AudioPlayer;
import app.animation.shape.DownloadListener;
import app.animation.shape.DownloadRequest;
import app.animation.shape.FileUtils;
import app.animation.shape.LoadingDialog;
import app.animation.shape.Logger4;
import app.animation.shape.PrefsStore;
import app.animation.shape.ShareWindow;
import app.animation.shape.ToastHelper;
import app.animation.shape.VoiceTypeCache;
import app.animation.shape.StringLookup;
import app.animation.shape.ServiceHelper;

public class MineCollectionAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {
    public Activity activity;
    public CountDownTimer countDownTimer;
    /**
     * Holds -1 when no row is tracked, otherwise the adapter position of the row togglePlay last
     * started; onComplete sets it back to -1.
     */
    public int clickedPosition = -1; // 初始设置为-1


    public MineCollectionAdapter(Activity activity, List<BaseItemBean> data) {
        super(data);
        this.activity = activity;
        // Only item type 1 gets a layout, and convert handles no other type.
        addItemType(1, R.layout.voice_item_layout_mine_voice);
    }

    /**
     * Cancels the running timer and clears it so no further ticks update an item; does nothing
     * when no timer exists.
     */
    public final void stopCountDown() {
        Logger4.log(StringLookup.lookup(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void stopPlayback() {
        AudioPlayer.getInstance().stop();
        stopCountDown();
    }

    @Override
    public void convert(BaseViewHolder holder, final BaseItemBean item) {
        // Listeners are reattached on each bind because the holder may be reused for another item.
        if (1 == item.getItemType()) {
            VoiceTypeDetailItemBean voiceTypeDetailItemBean = (VoiceTypeDetailItemBean) item;
            updateItemView(holder, voiceTypeDetailItemBean);
            holder.getView(R.id.voice_item_mine_voice_list_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlay(holder, voiceTypeDetailItemBean);
                }
            });
            holder.getView(R.id.voice_item_mine_voice_delete_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItem(holder, voiceTypeDetailItemBean, v);
                }
            });
            // The share control calls selectAndPlay, which downloads the file and opens the share
            // window rather than starting playback.
            holder.getView(R.id.voice_item_mine_voice_share_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAndPlay(holder, voiceTypeDetailItemBean);
                }
            });
        }
    }

    /**
     * Click state 2 shows the pause icon and selects the name, state 1 shows the start icon; any
     * other value leaves the icon as it was last set.
     */
    public final void updateItemView(BaseViewHolder holder, VoiceTypeDetailItemBean voiceTypeDetailItemBean) {
        ImageView playImage = holder.getView(R.id.voice_item_mine_voice_play_iv);
        int clickState = voiceTypeDetailItemBean.getClickState();
        final TextView textView = (TextView) holder.getView(R.id.voice_item_mine_voice_name_iv);
        Logger4.log(StringLookup.lookup("") + clickState);
        if (clickState == 2) {
            playImage.setImageResource(R.drawable.voice_voice_record_pause);
            textView.setSelected(true);
        } else if (clickState == 1) {
            playImage.setImageResource(R.drawable.voice_voice_type_detail_start);
            textView.setSelected(false);
        }
        textView.setText(voiceTypeDetailItemBean.getName());
        // In state 1 the label shows the full duration and seeds remainTime from it when it is 0;
        // otherwise it shows remainTime, which the timer updates each second.
        if (voiceTypeDetailItemBean.getClickState() == 1) {
            holder.setText(R.id.voice_item_mine_voice_count_down_tv, formatTime(voiceTypeDetailItemBean.getDuration()));
            if (voiceTypeDetailItemBean.getRemainTime() == 0) {
                voiceTypeDetailItemBean.setRemainTime(voiceTypeDetailItemBean.getDuration());
            }
        } else {
            holder.setText(R.id.voice_item_mine_voice_count_down_tv, formatTime(voiceTypeDetailItemBean.getRemainTime()));
        }
    }


    // 将秒数格式化为分、秒的字符串
    public final String formatTime(long totalSeconds) {
        // Example: 125 s gives hours 0, minutes 2, seconds 5. Hours are subtracted but never
        // appended, so 3725 s also formats from minutes 2 and seconds 5. Values below 10 get a
        // StringLookup prefix.
        int hours = (int) (totalSeconds / 3600);
        totalSeconds -= hours * 3600;
        int minutes = (int) (totalSeconds / 60);
        totalSeconds -= minutes * 60;
        int seconds = (int) totalSeconds;
        StringBuilder timeString = new StringBuilder();

        if (minutes < 10) {
            timeString.append(StringLookup.lookup("")).append(minutes).append(StringLookup.lookup(""));
        } else {
            timeString.append(minutes).append(StringLookup.lookup(""));
        }
        if (seconds < 10) {
            timeString.append(StringLookup.lookup("")).append(seconds);
        } else {
            timeString.append(seconds);
        }
        return timeString.toString();
    }

    /**
     * Zeroing remainTime lets the next state-1 render reseed it from the duration.
     */
    public final void resetCountDown(VoiceTypeDetailItemBean voiceTypeDetailItemBean) {
        voiceTypeDetailItemBean.setRemainTime(0);
        // 取消之前的倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void startCountDown(final VoiceTypeDetailItemBean bean) {
        // 获取音频总时长（秒）和每隔一秒触发回调的时间
        long duration = bean.getDuration();
        long interval = 1000;

        // Duration is in seconds, so it is scaled by the 1000 ms interval; 30 s gives a 30000 ms
        // timer that ticks once per second.
        countDownTimer = new CountDownTimer(duration * interval, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger4.log(StringLookup.lookup("") + millisUntilFinished);
                // Integer division truncates, so 29500 ms becomes 29 s; the whole list is redrawn
                // on every tick.
                bean.setRemainTime(millisUntilFinished / 1000);
                MineCollectionAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Only logs here; the item returns to state 1 in the player's onComplete, not when
                // the timer ends.
                Logger4.log(StringLookup.lookup("") + bean);
            }
        };

        // 开始倒计时
        countDownTimer.start();
    }


    /**
     * Stops any tracked playback before downloading with play=true, which ends in sharing the
     * file.
     */
    public final void selectAndPlay(BaseViewHolder holder, VoiceTypeDetailItemBean bean) {
        resetClickState();
        downloadAndPlay(holder, bean, true);
    }

    /**
     * The play flag true means share the downloaded file, false means start playback.
     */
    public final void downloadAndPlay(final BaseViewHolder holder, final VoiceTypeDetailItemBean bean, final boolean play) {
        Logger4.log(StringLookup.lookup("") + bean);
        // 检查文件是否已下载
        boolean isFileDownloaded = PrefsStore.getInstance(StringLookup.lookup(""), activity)
                .getBoolean(StringLookup.lookup("") + bean.getId(), false);
        // The loading dialog appears only when the stored flag says this id has not been
        // downloaded yet; the download request is started in either case.
        if (!isFileDownloaded) {
            LoadingDialog.getInstance().show(activity);
        }
        DownloadRequest task = ServiceHelper.getInstance().createRequest(bean.getUrl());
        // The target path is built from the cache directory and the item id, so each item always
        // resolves to the same file path.
        task.setTargetFilePath(FileUtils.getCachePath() + File.separator
                + StringLookup.lookup("") + bean.getId() + StringLookup.lookup(""));
        task.setListener(new DownloadListener() {  //下载监听
            @Override
            public void onSuccess(DownloadRequest task) {
                // Stores the downloaded flag so later calls for this id skip the loading dialog.
                PrefsStore.getInstance(StringLookup.lookup(""), activity)
                        .putBoolean3(StringLookup.lookup("") + bean.getId(), true);
                LoadingDialog.getInstance().dismiss();
                String voicePath = task.getTargetFilePath();
                Logger4.log(StringLookup.lookup("") + task.getTargetFilePath());
                if (play) {
                    ShareWindow.openShareText(activity, voicePath, holder.itemView);
                    return;
                }
                startPlayer(holder, bean, voicePath);
            }

            @Override
            public void onError(DownloadRequest task, Throwable throwable) {
                Logger4.log(StringLookup.lookup("") + throwable.getMessage());
                // On failure the item falls back to state 1 and only its own row is redrawn.
                bean.setClickState(1);//下载失败,页面显示就不是播放的情况
                MineCollectionAdapter.this.notifyItemChanged(holder.getAdapterPosition());
                LoadingDialog.getInstance().dismiss();
            }
        });
        task.start();
    }

    /**
     * State 2 and the countdown begin only once the player reports prepared. The duration passed
     * in is only logged; the timer uses the bean's stored duration.
     */
    public final void startPlayer(BaseViewHolder holder, VoiceTypeDetailItemBean bean, String voicePath) {
        AudioPlayer.getInstance().play(voicePath, new AudioPlayer.PlaybackListener() {
            @Override
            public void onPrepared2(int duration) {
                Logger4.log(StringLookup.lookup("") + duration);
                bean.setClickState(2);
                startCountDown(bean);
            }

            @Override
            public void onComplete() {
                // 播放完成时的操作
                bean.setClickState(1);
                // The icon is reset directly on the holder, and the full redraw below then
                // rebuilds every row from state 1.
                ImageView playImage = holder.getView(R.id.voice_item_mine_voice_play_iv);
                playImage.setImageResource(R.drawable.voice_voice_type_detail_start);
                resetCountDown(bean);
                clickedPosition = -1;
                MineCollectionAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onError2() {

            }
        });
    }

    /**
     * 根据点击的item 进行播放或者是暂停音频设置
     *
     * @param holder
     * @param bean   点击的item
     */
    public final void togglePlay(BaseViewHolder holder, VoiceTypeDetailItemBean bean) {
        // The name view is made focusable and selected before any branch, so the pause branch
        // below has to clear the selection again.
        ImageView playImage = holder.getView(R.id.voice_item_mine_voice_play_iv);
        TextView textName = (TextView) holder.getView(R.id.voice_item_mine_voice_name_iv);
        textName.setFocusable(true);
        textName.setSelected(true);

        // Every path stops the timer first, so a pause freezes remainTime at the last tick.
        stopCountDown();
        // A second tap on the row that is still playing pauses it, with no download.
        if (clickedPosition == holder.getAdapterPosition() && AudioPlayer.getInstance().isPlaying()) {
            // 点击之前正在播放的音频，暂停音频
            bean.setClickState(1);
            playImage.setImageResource(R.drawable.voice_voice_type_detail_start);
            AudioPlayer.getInstance().stop();
            textName.setSelected(false);
            MineCollectionAdapter.this.notifyDataSetChanged();
            AudioPlayer.getInstance().stop();
            return;
        }

        // 停止之前播放的音频，并重置点击状态
        if (clickedPosition != -1 && clickedPosition < getData().size()) {
            BaseItemBean itemBean = getData().get(clickedPosition);
            if (itemBean instanceof VoiceTypeDetailItemBean) {
                ((VoiceTypeDetailItemBean) itemBean).setClickState(1);
                Logger4.log(StringLookup.lookup("") + bean);
            }
        }
        // 开始播放当前点击的音频的文件
        playImage.setImageResource(R.drawable.voice_voice_record_pause);
        bean.setClickState(2);
        // The position is recorded before the asynchronous download so the next tap can match this
        // row.
        clickedPosition = holder.getAdapterPosition();
        AudioPlayer.getInstance().stop();
        downloadAndPlay(holder, bean, false);
        notifyDataSetChanged();
    }

    /**
     * 删除保存的item
     *
     * @param holder
     * @param bean   数据源
     */
    public final void deleteItem(BaseViewHolder holder, VoiceTypeDetailItemBean bean, View v) {
        // Stops any tracked playback before the item disappears from the list.
        resetClickState();

        LoadingDialog.getInstance().show(activity);
        // The cache update happens immediately, while the list removal waits 1000 ms on the view's
        // queue with the loading dialog shown.
        VoiceTypeCache.updateVoiceType(bean.getVoiceOneId(), bean, false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData().remove(bean);
                notifyDataSetChanged();
                LoadingDialog.getInstance().dismiss();
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
                if (deleteListener != null) {
                    // Receives the size after removal; for example, deleting one of 3 items
                    // reports 2.
                    deleteListener.delete(getData().size());
                }
            }
        }, 1000);
    }

    public final void resetClickState() {
        // Returns early when no row is tracked or the index is out of range, and in those cases
        // the audio is not stopped. clickedPosition itself is never cleared here.
        if (clickedPosition == -1) return;
        if (clickedPosition >= getData().size()) return;
        // 停止之前播放的音频，并重置点击状态
        BaseItemBean itemBean = getData().get(clickedPosition);
        if (itemBean instanceof VoiceTypeDetailItemBean) {
            ((VoiceTypeDetailItemBean) itemBean).setClickState(1);
        }
        notifyItemChanged(clickedPosition);
        // 停止当前正在播放的音频文件
        AudioPlayer.getInstance().stop();
    }

    public DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Implemented by the screen hosting the list, which receives the count of items left after a
     * deletion.
     */
    public interface DeleteListener {
        void delete(int remianSize);
    }
}
