/*
 * Binds a list of recorded voice clips, each row having a play/pause toggle, a countdown label, a
 * delete action and a share action. Per-row play state lives on each bean (clickState 1 for idle,
 * 2 for playing, remainTime in seconds), while playingPosition and a single CountDownTimer are
 * shared across the adapter. Click handlers change those fields and call notifyDataSetChanged, and
 * convert then redraws every row from them. Playback goes through the AudioPlayer singleton, and
 * its prepared callback starts the countdown. Delete and share stop playback and report to the
 * optional VoiceActionListener.
 */
package com.mk.uu.voice.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.MineVoiceInfoBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.io.File;
import java.util.List;

import app.animation.shape.AudioPlayer;
import app.animation.shape.LoadingDialog;
import app.animation.shape.Logger4;
import app.animation.shape.StringLookup;
import app.animation.shape.ToastHelper;

public class MineVoiceAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    /**
     * The one countdown for the whole list. share creates it, and stopTimer or resetCountDown
     * cancel it and set it back to null.
     */
    public CountDownTimer timer;
    /**
     * Adapter position of the row that is playing, or -1 when none is. togglePlay compares it with
     * the tapped holder's position.
     */
    public int playingPosition = -1;
    public Activity activity;
    /**
     * May stay null. Every call through it is guarded.
     */
    public VoiceActionListener listener;

    public MineVoiceAdapter(Activity activity, List<BaseItemBean> data) {
        super(data);
        this.activity = activity;
        // Only item type 1 gets a layout, and convert ignores any other type.
        addItemType(1, com.mk.uu.voice.change.R.layout.voice_item_layout_mine_voice);
    }

    /**
     * Nulling the field after cancelling makes repeated calls do nothing.
     */
    public final void stopTimer() {
        Logger4.d(StringLookup.get(""));
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void stopAll(){
        AudioPlayer.getInstance().stop();
        stopTimer();
    }

    /**
     * Casts every item, so the list must hold only MineVoiceInfoBean instances or this throws
     * ClassCastException.
     */
    public final void resetAllClickStates() {
        List<BaseItemBean> data = getData();
        for (BaseItemBean baseItemBean : data) {
            ((MineVoiceInfoBean) baseItemBean).setClickState(1);
        }
        notifyDataSetChanged();
        AudioPlayer.getInstance().stop();
    }

    /**
     * A remainTime of 0 lets updatePlayState restore the full duration once the row is back in
     * state 1.
     */
    public final void resetCountDown(MineVoiceInfoBean bean) {
        bean.setRemainTime(0);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    @Override
    public void convert(BaseViewHolder holder, BaseItemBean item) {
        if (1 == item.getItemType()) {
            MineVoiceInfoBean info = ((MineVoiceInfoBean) item);

            // Rows are recycled, so the icon and countdown are redrawn from the bean before the
            // listeners are attached.
            updatePlayState(holder, info);

            holder.setText(R.id.voice_item_mine_voice_name_iv, info.getTitle());
            holder.getView(R.id.voice_item_mine_voice_list_root).setOnClickListener(view -> {
                togglePlay(holder, info);
            });

            holder.getView(R.id.voice_item_mine_voice_delete_root).setOnClickListener(view -> deleteVoice(holder, info, view));

            holder.getView(R.id.voice_item_mine_voice_share_root).setOnClickListener(view -> {
                // Clears every row's play state before the bean is handed to the listener.
                resetAllClickStates();
                share2(info);
            });
        }
    }


    public final void share2(MineVoiceInfoBean bean) {
        AudioPlayer.getInstance().stop();
        if (listener != null) listener.onShare(bean);
    }

    /**
     * remainTime is in seconds and hours are dropped. For 3725, subtracting 3600 leaves 125, which
     * gives minutes 2 and seconds 5. Values below 10 get a looked-up prefix, and a looked-up
     * string always follows the minutes.
     */
    public final String formatTime(long remainTime) {
        // 计算去除小时数后的剩余秒数
        long remainTimeWithOutHour = remainTime - (int) (remainTime / (60 * 60)) * 60 * 60;
        // 将剩余秒数转换为分钟
        int minutes = (int) (remainTimeWithOutHour / 60);
        // 去除分钟后的剩余时间（秒）
        int seconds = (int) (remainTimeWithOutHour - minutes * 60);

        // 构建一个StringBuilder对象用于存储时间字符串
        StringBuilder stringBuilder = new StringBuilder();

        // 分钟数小于10时
        if (minutes < 10) {
            stringBuilder.append(StringLookup.get(""));
            stringBuilder.append(minutes);
            stringBuilder.append(StringLookup.get(""));
        } else {
            stringBuilder.append(minutes);
            stringBuilder.append(StringLookup.get(""));
        }

        // 秒数小于10时
        if (seconds < 10) {
            stringBuilder.append(StringLookup.get(""));
            stringBuilder.append(seconds);
        } else {
            stringBuilder.append(seconds);
        }

        // 返回格式化后的时间字符串
        return stringBuilder.toString();
    }

    public final void share(MineVoiceInfoBean bean) {
        // Runs for getDuration seconds and ticks every 1000 ms. Each tick stores whole seconds
        // left (4300 ms becomes 4) and redraws all rows.
        timer = new CountDownTimer(1000L * bean.getDuration(), 1000L) {
            public void onFinish() {
                Logger4.d(StringLookup.get("") + String.valueOf(bean));
            }
            public void onTick(long millisUntilFinished) {
                Logger4.d(StringLookup.get("") + millisUntilFinished);
                bean.setRemainTime(millisUntilFinished / 1000);
                notifyDataSetChanged();
            }
        };
        timer.start();
    }

    public final void togglePlay(BaseViewHolder holder, MineVoiceInfoBean bean) {
        ImageView playView = holder.getView(R.id.voice_item_mine_voice_play_iv);
        // Any running countdown is cancelled first, so at most one timer updates a bean.
        stopTimer();

        // 如果点击的Position是当前正在播放的Position，说明是停止播放操作（只有一个播放按钮）
        if (playingPosition == holder.getAdapterPosition() && AudioPlayer.getInstance().isPlaying()) {
            // Reset state
            playingPosition = -1;
            bean.setClickState(1);
            bean.setRemainTime(bean.getDuration());
            playView.setImageResource(com.mk.uu.voice.change.R.drawable.voice_voice_type_detail_start);
            notifyDataSetChanged();
            // stop play;
            AudioPlayer.getInstance().stop();
        } else {
            // 重置之前播放条目的状态
            if (playingPosition != -1 && playingPosition < getData().size()) {
                BaseItemBean baseItemBean = getData().get(playingPosition);
                if (baseItemBean instanceof MineVoiceInfoBean) {
                    ((MineVoiceInfoBean) baseItemBean).setClickState(1);
                    Logger4.d(StringLookup.get("") + bean);
                }
            }
            // 切换播放目标
            playView.setImageResource(com.mk.uu.voice.change.R.drawable.voice_voice_record_pause);
            bean.setClickState(2);
            // Recorded before play starts, so the next tap on this row takes the stop branch.
            playingPosition = holder.getAdapterPosition();
            AudioPlayer.getInstance().play(bean.getPath(), new AudioPlayer.PlaybackListener() {
                @Override
                public void onError2() {

                }

                @Override
                public void onPrepared2(int elapsedTime) {
                    Logger4.d(StringLookup.get("") + elapsedTime);
                    bean.setClickState(2);
                    share(bean);
                }

                @Override
                public void onComplete() {
                    Logger4.d(StringLookup.get("") + String.valueOf(bean));
                    bean.setClickState(1);
                    playView.setImageResource(com.mk.uu.voice.change.R.drawable.voice_voice_type_detail_start);
                    resetCountDown(bean);
                    playingPosition = -1;
                    notifyDataSetChanged();
                }
            });
            // Redraws all rows so the previously playing row switches back to the play icon.
            notifyDataSetChanged();
        }
    }

    /**
     * A clickState other than 1 or 2 leaves the icon unchanged, and the label then shows
     * remainTime.
     */
    public final void updatePlayState(BaseViewHolder holder, MineVoiceInfoBean bean) {
        ImageView playView = holder.getView(R.id.voice_item_mine_voice_play_iv);

        int clickState = bean.getClickState();
        if (clickState == 2) {
            playView.setImageResource(com.mk.uu.voice.change.R.drawable.voice_voice_record_pause);
        } else if (clickState == 1) {
            playView.setImageResource(com.mk.uu.voice.change.R.drawable.voice_voice_type_detail_start);
        }
        {
            // An idle row always shows the full duration. A zero remainTime is refilled so the
            // next countdown starts from the full length.
            if (bean.getClickState() == 1) {
                holder.setText(R.id.voice_item_mine_voice_count_down_tv, formatTime((long) bean.getDuration()));
                if (bean.getRemainTime() == 0) {
                    bean.setRemainTime(bean.getDuration());
                }
            } else {
                holder.setText(R.id.voice_item_mine_voice_count_down_tv, formatTime(bean.getRemainTime()));
            }
        }
    }

    /**
     * The file is deleted right away, but the list entry is removed only after a 1000 ms delay
     * posted to the clicked view. The listener then gets the remaining count, so three items leave
     * 2.
     */
    public final void deleteVoice(BaseViewHolder holder, MineVoiceInfoBean bean, View view) {
        LoadingDialog.getInstance().show(activity);
        AudioPlayer.getInstance().stop();

        File file = new File(bean.getPath());
        if (file.exists()) {
            file.delete();
        }

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData().remove(bean);
                notifyDataSetChanged();
                LoadingDialog.getInstance().dismiss();
                ToastHelper.showFallbackToast(StringLookup.get(""));
                if (null != listener) {
                    listener.delete(getData().size());
                }
            }
        }, 1000);

    }

    /**
     * Callbacks for the share action and for the item count after a delete.
     */
    public interface VoiceActionListener {

        void onShare(MineVoiceInfoBean mineVoiceInfoBean);

        void delete(int size);
    }

    public void setListener(VoiceActionListener listener) {
        this.listener = listener;
    }
}
