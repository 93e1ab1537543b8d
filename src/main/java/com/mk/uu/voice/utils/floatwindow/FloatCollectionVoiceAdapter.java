/*
 * Binds voice items in a list where tapping a row toggles its playback, and the playing row shows
 * a scrolling title and a live countdown. State lives on each VoiceTypeDetailItemBean: click state
 * 2 is playing and 1 is idle, with duration and remaining seconds stored beside it. playItem
 * updates those states and playingPosition, then either hands the item to the PlayListener or
 * plays it through the shared AudioPlayer, depending on a stored preference. Once playback is
 * prepared, a CountDownTimer writes the remaining seconds into the bean and rebinds every row on
 * each tick; completion resets the bean and playingPosition.
 */
package com.mk.uu.voice.utils.floatwindow;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.AppHolder;
import app.animation.shape.AudioPlayer;
import app.animation.shape.DeviceFlags;
import app.animation.shape.Logger4;
import app.animation.shape.PrefsStore;
import app.animation.shape.StringLookup;
import app.animation.shape.ToastHelper;

public class FloatCollectionVoiceAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    /**
     * Adapter position of the row last started here, or -1 when none is playing; playItem compares
     * it with the tapped row to detect a second tap.
     */
    public int playingPosition = -1;

    /**
     * Timer driving the remaining-time display; cancelCountDown and resetRemainTime cancel it and
     * set it back to null.
     */
    public CountDownTimer countDownTimer;

    /**
     * While true, row taps are dropped before playItem is reached.
     */
    public boolean clickLocked = false;

    /**
     * Must be set before a tap reaches the handoff in playItem, or the call there throws a
     * NullPointerException.
     */
    public PlayListener playListener;

    public FloatCollectionVoiceAdapter(List<BaseItemBean> data) {
        super(data);
        addItemType(1, R.layout.voice_item_layout_float_mine_voice);
    }

    /**
     * Zeroes the bean's remaining time and stops the timer, so the row shows no countdown on its
     * next bind.
     */
    public final void resetRemainTime(VoiceTypeDetailItemBean itemBean) {
        itemBean.setRemainTime(0L);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Stops the shared player and the timer but leaves bean states and playingPosition unchanged.
     */
    public void stopPlayback() {
        AudioPlayer.getInstance().stop();
        cancelCountDown();
    }

    public final void cancelCountDown() {
        Logger4.debug(StringLookup.lookup(""));

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void startCountDown(VoiceTypeDetailItemBean itemBean) {
        // Treats duration as seconds plus one: a duration of 5 gives a 6000 ms timer that ticks
        // every 1000 ms.
        countDownTimer = new CountDownTimer((itemBean.getDuration() + 1) * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Logger4.debug(StringLookup.lookup("") + millisUntilFinished);
                // Stores whole seconds left, so 4300 ms becomes 4; rebinding all rows then shows
                // that value through formatTime in convert.
                itemBean.setRemainTime(millisUntilFinished / 1000);
                notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                Logger4.debug(StringLookup.lookup("") + itemBean);
            }
        };

        countDownTimer.start();
    }

    @Override
    public void convert(BaseViewHolder holder, BaseItemBean itemBean) {
        if (1 == itemBean.getItemType()) {     // 声音
            ImageView playImageView = holder.getView(R.id.voice_item_float_mine_voice_play_iv);

            VoiceTypeDetailItemBean voiceTypeDetailItemBean = (VoiceTypeDetailItemBean) itemBean;
            // State 2 shows the pause icon and state 1 the start icon; any other state leaves the
            // icon as it was last bound.
            if (voiceTypeDetailItemBean.getClickState() == 2) {
                playImageView.setImageResource(R.drawable.voice_float_mine_voice_pause);
            } else if (voiceTypeDetailItemBean.getClickState() == 1) {
                playImageView.setImageResource(R.drawable.voice_float_mine_voice_start);
            }

            TextView nameView = holder.getView(R.id.voice_item_float_mine_voice_name_iv);
            nameView.setText(voiceTypeDetailItemBean.getName());

            // 点击播放
            holder.getView(R.id.voice_item_float_mine_voice_list_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickLocked) {
                        return;
                    }

                    playItem(holder, voiceTypeDetailItemBean);
                }
            });

            //1 是未播放
            if (voiceTypeDetailItemBean.getClickState() == 1) {
                nameView.setTextColor(Color.parseColor(StringLookup.lookup("")));
                nameView.setEllipsize(null);
                nameView.setSelected(false);
                holder.setText(R.id.voice_item_float_mine_voice_count_down_tv, formatTime(voiceTypeDetailItemBean.getDuration()));
                holder.getView(R.id.voice_item_float_mine_voice_list_root).setBackground(null);
            } else {
                //滚动文字
                if (!nameView.isSelected()) {
                    nameView.setSelected(true);
                    nameView.setTextColor(Color.parseColor(StringLookup.lookup("")));
                    nameView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                    nameView.setFocusable(true);
                    nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    nameView.setSingleLine();
                    nameView.setFocusableInTouchMode(true);
                    nameView.setHorizontallyScrolling(true);
                }

                holder.getView(R.id.voice_item_float_mine_voice_list_root).setBackgroundColor(Color.parseColor(StringLookup.lookup("")));
                holder.setText(R.id.voice_item_float_mine_voice_count_down_tv, formatTime(voiceTypeDetailItemBean.getRemainTime()));
            }
        }
    }

    /**
     * Toggles or switches playback for the tapped row, updating bean states before any audio
     * starts so that the next bind reflects them.
     */
    public final void playItem(BaseViewHolder holder, VoiceTypeDetailItemBean itemBean) {
        ImageView playImageView = holder.getView(R.id.voice_item_float_mine_voice_play_iv);
        Logger4.info(StringLookup.lookup("") + playingPosition + StringLookup.lookup("") + holder.getAdapterPosition());

        // Stops the previous countdown so it no longer writes into the old bean.
        cancelCountDown();

        // A second tap on the playing row stops it and refreshes only that row; playingPosition
        // keeps its value here.
        if (playingPosition == holder.getAdapterPosition() && itemBean.getClickState() == 2) {  //如果是正在播放的歌曲点击停止
            Logger4.info(StringLookup.lookup(""));
            itemBean.setClickState(1);
            itemBean.setRemainTime(0L);
            playImageView.setImageResource(R.drawable.voice_float_mine_voice_start);
            notifyItemChanged(playingPosition);
            AudioPlayer.getInstance().stop();
            return;
        }
        // The previously playing bean is marked idle in the data only; its row shows this on the
        // next rebind.
        if (playingPosition != -1) {
            BaseItemBean item = getData().get(playingPosition);
            if (item instanceof VoiceTypeDetailItemBean) {
                ((VoiceTypeDetailItemBean) item).setClickState(1);
                Logger4.debug(StringLookup.lookup("") + itemBean);
            }
        }

        playImageView.setImageResource(R.drawable.voice_float_mine_voice_start);
        itemBean.setClickState(2);

        playingPosition = holder.getAdapterPosition();

        AudioPlayer.getInstance().stop();

        // Reads a stored int that defaults to 2 when unset; any value other than -1 passes the
        // item and that value to playListener, so AudioPlayer plays here only when -1 is stored.
        int clickPosition = PrefsStore.getInstance(AppHolder.get().getContext()).getInt(StringLookup.lookup(""), 2);
        if (clickPosition != -1) {
            playListener.onPlay(itemBean, clickPosition);
            return;
        }
        AudioPlayer.getInstance().play(itemBean.getUrl(), new AudioPlayer.PlaybackListener() {

            @Override
            public void onPrepared2(int duration) {
                Logger4.debug(StringLookup.lookup("") + duration);
                // Once the clip is prepared, the reported duration becomes both the total and the
                // remaining time, and the countdown starts.
                itemBean.setDuration(duration);
                itemBean.setRemainTime(duration);
                itemBean.setClickState(2);

                startCountDown(itemBean);
            }

            @Override
            public void onComplete() {
                Logger4.debug(StringLookup.lookup("") + itemBean);
                // On completion the bean returns to idle, the timer is cancelled, playingPosition
                // clears and every row rebinds.
                DeviceFlags.reset();
                itemBean.setRemainTime(0L);
                itemBean.setClickState(1);
                resetRemainTime(itemBean);
                playingPosition = -1;
                notifyDataSetChanged();
            }

            @Override
            public void onError2() {
                ToastHelper.showFallbackToast(StringLookup.lookup(""));
            }
        });

    }

    /**
     * 点击歌曲,播放声音
     */
    public void playVoice(VoiceTypeDetailItemBean voiceBean) {
        if (voiceBean == null) {
            Logger4.debug(StringLookup.lookup("") + voiceBean);
            return;
        }
        // Plays the bean directly without changing its state or playingPosition until it is
        // prepared; errors are ignored here, whereas playItem shows a toast.
        Logger4.debug(StringLookup.lookup("") + voiceBean.getUrl());

        AudioPlayer.getInstance().play(voiceBean.getUrl(), new AudioPlayer.PlaybackListener() {

            @Override
            public void onPrepared2(int duration) {
                Logger4.debug(StringLookup.lookup("") + duration);

                voiceBean.setDuration(duration);
                voiceBean.setRemainTime(duration);
                voiceBean.setClickState(2);

                startCountDown(voiceBean);
            }

            @Override
            public void onComplete() {
                Logger4.debug(StringLookup.lookup("") + voiceBean);

                DeviceFlags.reset();

                voiceBean.setRemainTime(0L);
                voiceBean.setClickState(1);
                resetRemainTime(voiceBean);

                playingPosition = -1;
                notifyDataSetChanged();
            }

            @Override
            public void onError2() {
            }
        });
    }

    public final String formatTime(long allSeconds) {
        // Whole hours are removed first so that minutes stay below 60, and only minutes and
        // seconds are written, each value below 10 taking the padded branch. For 75 seconds: hours
        // 0, minutes 1 (padded), seconds 15 (plain).
        int hours = (int) (allSeconds / 3600);
        long seconds = allSeconds - hours * 3600;
        int munites = (int) (seconds / 60);
        seconds = seconds - munites * 60;

        StringBuilder builder = new StringBuilder();
        if (munites < 10) {
            builder.append(StringLookup.lookup("")).append(munites).append(StringLookup.lookup(""));
        } else {
            builder.append(munites).append(StringLookup.lookup(""));
        }
        if (seconds < 10) {
            builder.append(StringLookup.lookup("")).append(seconds);
        } else {
            builder.append(seconds);
        }

        return builder.toString();
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    public void setClickLocked(boolean clickLocked) {
        this.clickLocked = clickLocked;
    }

    public interface PlayListener {
        void onPlay(VoiceTypeDetailItemBean voiceBean, int clickPosition);
    }


}
