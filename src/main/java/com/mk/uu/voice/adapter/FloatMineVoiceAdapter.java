/*
 * Binds a multi-type list of voice clips (type 1 rows only) and drives playback from row taps. A
 * tap goes to playVoice, which stops any current audio, marks the previous row as stopped through
 * playingPosition, and then either hands the clip to the PlayListener or plays it through the
 * AudioPlayer singleton. When the player reports a duration, startCountDown runs a one-second
 * CountDownTimer that writes the remaining seconds into the bean and refreshes the list. On each
 * refresh, convert redraws each row from the bean's clickState and remainTime. The countDownTimer
 * and playingPosition fields are shared by all rows, so one clip is tracked at a time.
 */
package com.mk.uu.voice.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.MineVoiceInfoBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

import app.animation.shape.AppHolder;
import app.animation.shape.AudioPlayer;
import app.animation.shape.DeviceFlags;
import app.animation.shape.Logger3;
import app.animation.shape.PrefsStore;
import app.animation.shape.StringDecoder;

public class FloatMineVoiceAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

    /**
     * Receives the clip and the stored entry value whenever playVoice reads a value other than -1;
     * it is called without a null check, so it must be set before a tap reaches that branch.
     */
    public PlayListener playListener;

    /**
     * While true, row taps return at once; it is changed from outside through setClickLocked.
     */
    public boolean clickLocked = false;

    /**
     * Adapter position of the row last started, or -1 when none; used to reset the previous row's
     * bean and to detect a second tap on the same row.
     */
    public int playingPosition = -1;

    public FloatMineVoiceAdapter(List<BaseItemBean> data) {
        super(data);
        // Only item type 1 has a layout, and convert draws nothing for other types.
        addItemType(1, R.layout.voice_item_layout_float_mine_voice);
    }

    @Override
    public void convert(
            BaseViewHolder helper, BaseItemBean item
    ) {
        if (1 == item.getItemType()) {
            final ImageView imageView = helper.getView(R.id.voice_item_float_mine_voice_play_iv);
            final MineVoiceInfoBean voiceInfo = (MineVoiceInfoBean) item;
            // State 2 is playing and shows the pause icon; state 1 is stopped and shows the play
            // icon; any other value keeps whatever icon the recycled view already had.
            int clickState = voiceInfo.getClickState();
            if (clickState == 2) {// 暂停
                imageView.setImageResource(R.drawable.voice_float_mine_voice_pause);//设置暂停图标
            } else if (clickState == 1) {// 停止
                imageView.setImageResource(R.drawable.voice_float_mine_voice_start);//设置播放图标
            }
            TextView nameTv = helper.getView(R.id.voice_item_float_mine_voice_name_iv);
            nameTv.setText(voiceInfo.getTitle());
            // The listener is bound again on every bind so the captured helper and bean match the
            // row this recycled view now shows.
            helper.getView(R.id.voice_item_float_mine_voice_list_root)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (clickLocked) {
                                        return;
                                    }
                                    playVoice(helper, voiceInfo);
                                }
                            }
                    );
            // Stopped rows clear the marquee and background and show the full duration; playing
            // rows scroll the title, tint the background and show remainTime.
            if (voiceInfo.getClickState() == 1) {
                nameTv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                nameTv.setEllipsize(null);
                nameTv.setSelected(false);
                helper.getView(R.id.voice_item_float_mine_voice_list_root).setBackground(null);
                helper.setText(R.id.voice_item_float_mine_voice_count_down_tv, formatDuration(voiceInfo.getDuration()));//显示总时长
            } else {
                // The guard skips repeating the marquee setup on the per-second rebinds that the
                // countdown causes.
                if (!nameTv.isSelected()) {
                    nameTv.setSelected(true);
                    nameTv.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    nameTv.setMarqueeRepeatLimit(Integer.MAX_VALUE);
                    nameTv.setFocusable(true);
                    nameTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);//设置跑动
                    nameTv.setSingleLine();
                    nameTv.setFocusableInTouchMode(true);
                    nameTv.setHorizontallyScrolling(true);
                }
                helper.getView(R.id.voice_item_float_mine_voice_list_root)
                        .setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                helper.setText(R.id.voice_item_float_mine_voice_count_down_tv, formatDuration(voiceInfo.getRemainTime()));//显示倒计时
            }
        }
    }

    /**
     * One timer for the whole list; startCountDown replaces it, and playVoice cancels the old one
     * before starting playback.
     */
    public CountDownTimer countDownTimer;

    /**
     * Stops audio and the countdown but leaves each bean's state and playingPosition as they are.
     */
    public void stopPlayback() {
        AudioPlayer.getInstance().stop();
        cancelCountDown();
    }

    /**
     * 取消计时器倒计时
     */
    public final void cancelCountDown() {
        Logger3.log(StringDecoder.decode(""));
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Zeroes the clip's remaining time and drops the timer, without the logging done by
     * cancelCountDown.
     */
    public final void resetVoiceTimer(MineVoiceInfoBean info) {
        info.setRemainTime(0);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void startCountDown(
            final MineVoiceInfoBean bean
    ) {
        // The duration is taken as seconds and one extra second is added; e.g. a 5-second clip
        // gives a 6000 ms timer, and a tick at 4300 ms left stores 4 because the division
        // truncates.
        countDownTimer =
                new CountDownTimer(
                        (bean.getDuration() + 1) * 1000L, 1000L
                ) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Logger3.log(StringDecoder.decode("") + millisUntilFinished);
                        bean.setRemainTime(millisUntilFinished / 1000L);
                        // Rebinding every row lets convert show the new countdown on the playing
                        // row.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        // Only logs; the bean's state is reset in the player's onComplete instead.
                        Logger3.log(StringDecoder.decode("") + bean);
                    }
                };
        countDownTimer.start();
    }

    /**
     * 播放语音计数
     *
     * @param helper ViewHolder
     * @param bean   语音数据
     */
    public final void playVoice(final BaseViewHolder helper, final MineVoiceInfoBean bean) {
        ImageView imageView = helper.getView(R.id.voice_item_float_mine_voice_play_iv);
        Logger3.logInfo(
                StringDecoder.decode("") + playingPosition
                        + StringDecoder.decode("") + helper.getAdapterPosition()
        );
        // Cancelled up front so both branches start with no timer running.
        cancelCountDown();
        // A second tap on the row that is playing stops it; any other tap starts the tapped clip.
        if (playingPosition == helper.getAdapterPosition()
                && bean.getClickState() == 2) {

            Logger3.logInfo(StringDecoder.decode(""));

            bean.setClickState(1);//设置暂停状态
            imageView.setImageResource(R.drawable.voice_float_mine_voice_pause);//设置暂停图标
            imageView.setImageResource(R.drawable.voice_float_mine_voice_start);//设置播放图标

            notifyItemChanged(playingPosition);

            AudioPlayer.getInstance().stop();

        } else {
            // Only the previous row's bean is marked stopped here; its row is redrawn on the next
            // list refresh.
            if (playingPosition != -1) {//如果之前有点击播放的
                BaseItemBean itemBean = getData().get(playingPosition);
                if (itemBean instanceof MineVoiceInfoBean) {
                    ((MineVoiceInfoBean) itemBean).setClickState(1);
                    Logger3.log(StringDecoder.decode("") + bean);
                }
            }
            imageView.setImageResource(R.drawable.voice_float_mine_voice_pause);//设置暂停图标

            bean.setClickState(2);//设置播放状态
            playingPosition = helper.getAdapterPosition();
            // Stops the previous clip before the new one is played or handed off.
            AudioPlayer.getInstance().stop();

            // Reads a stored int with default 2; any value other than -1 sends playback to the
            // PlayListener and skips the local player and countdown.
            int entry =
                    PrefsStore.getInstance(AppHolder.instance().getContext())
                            .getInt(StringDecoder.decode(""), 2);
            if (entry != -1) {
                playListener.onPlay(bean, entry);
                return;
            }
            // With the local player, the duration reported at preparation seeds remainTime and
            // starts the countdown. Completion marks the clip stopped, clears the timer and
            // playingPosition, and refreshes all rows.
            AudioPlayer.getInstance()
                    .play(bean.getPath(), new AudioPlayer.PlaybackListener() {
                        @Override
                        public void onPrepared2(int duration) {
                            Logger3.log(StringDecoder.decode("") + duration);
                            bean.setDuration(duration);
                            bean.setRemainTime(duration);
                            bean.setClickState(2);
                            startCountDown(bean);
                        }

                        @Override
                        public void onError2() {

                        }

                        @Override
                        public void onComplete() {
                            Logger3.log(StringDecoder.decode("") + bean);
                            DeviceFlags.release();
                            bean.setRemainTime(0);
                            bean.setClickState(1);
                            //清理资源
                            resetVoiceTimer(bean);
                            playingPosition = -1;
                            notifyDataSetChanged();
                        }
                    });

        }
    }

    /**
     * Plays the clip with the same callbacks as the local path of playVoice, but does not set
     * playingPosition or stop earlier audio itself; a null bean is only logged.
     */
    public void loadDuration(final MineVoiceInfoBean bean) {
        if (bean == null) {
            Logger3.log(StringDecoder.decode("") + bean);
            return;
        }
        AudioPlayer.getInstance()
                .play(bean.getPath(), new AudioPlayer.PlaybackListener() {
                    @Override
                    public void onPrepared2(int duration) {
                        Logger3.log(StringDecoder.decode("") + duration);
                        bean.setDuration(duration);
                        bean.setRemainTime(duration);
                        bean.setClickState(2);
                        startCountDown(bean);
                    }

                    @Override
                    public void onError2() {

                    }

                    @Override
                    public void onComplete() {
                        Logger3.log(StringDecoder.decode("") + bean);
                        DeviceFlags.release();
                        bean.setRemainTime(0);
                        bean.setClickState(1);
                        //清理资源
                        resetVoiceTimer(bean);
                        playingPosition = -1;
                        notifyDataSetChanged();
                    }
                });

    }

    /**
     * Splits seconds into hours, minutes and seconds, but only minutes and seconds are appended,
     * each with an extra prefix string when below 10; e.g. 3725 gives hh 1, mm 2, ss 5, and only 2
     * and 5 appear.
     */
    public final String formatDuration(
            long sss
    ) {
        long second = sss;
        StringBuilder sb = new StringBuilder();
        int hh = (int) (second / 3600);
        second = second - hh * 3600;// 减去小时数
        int mm = (int) (second / 60);
        second = second - mm * 60;// 减去的分钟数
        int ss = (int) (second);
        if (mm < 10) {
            sb.append(StringDecoder.decode(""));
            sb.append(mm);
            sb.append(StringDecoder.decode(""));
        } else {
            sb.append(mm);
            sb.append(StringDecoder.decode(""));
        }
        if (ss < 10) {
            sb.append(StringDecoder.decode(""));
            sb.append(ss);
        } else {
            sb.append(ss);
        }
        return sb.toString();
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * Called by playVoice when the stored entry value is not -1.
     */
    public interface PlayListener {
        void onPlay(MineVoiceInfoBean bean, int entry);
    }

    public void setClickLocked(boolean clickLocked) {
        this.clickLocked = clickLocked;
    }

}
