/*
 * Drives a list of voice rows where each row can be selected for a batch save, marked as
 * collected, shared, or played. Rows of item type 1 bind a VoiceTypeDetailItemBean, and type-2
 * placeholder rows are left unbound. Selection lives in selectedItems, keyed by adapter position.
 * Collection state lives in VoiceTypeCache, keyed by params.getVoiceOneId() and the item id.
 * Playback state is split across playingPosition, each bean's clickState and remainTime, and one
 * shared countDownTimer. Play and share both go through downloadAudio, whose success callback
 * passes the file to handleDownloadedFile, which either opens the share window or starts
 * AudioPlayer and a per-second countdown.
 */
package com.mk.uu.voice.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.animation.shape.AudioPlayer;
import app.animation.shape.DownloadListener;
import app.animation.shape.DownloadRequest;
import app.animation.shape.FileUtils;
import app.animation.shape.Logger4;
import app.animation.shape.PrefsStore;
import app.animation.shape.ServiceHelper;
import app.animation.shape.LoadingDialog;
import app.animation.shape.ShareWindow;
import app.animation.shape.StringLookup;
import app.animation.shape.ToastHelper;
import app.animation.shape.VoiceTypeCache;

public class VoiceMultiCollectionAdapter extends BaseMultiItemQuickAdapter<BaseItemBean, BaseViewHolder> {

  public Activity activity;
  public VoiceTypeDetailParams params;
  /**
   * A value of -1 means no row is playing. Otherwise it is the index into getData() of the row
   * whose audio was last started.
   */
  public int playingPosition = -1;
  /**
   * Set to true by submitSelection and toggleCollect, exposed through isCollectionChanged, and
   * never set back to false in this class.
   */
  public boolean collectionChanged = false;
  /**
   * One timer is shared by all rows. togglePlay calls cancelTimer before starting new playback, so
   * at most one countdown is meant to run.
   */
  public CountDownTimer countDownTimer;
  /**
   * Keys are adapter positions, not item ids, so a selection belongs to a slot in the list rather
   * than to a particular bean.
   */
  public SparseArray<VoiceTypeDetailItemBean> selectedItems = new SparseArray<>();

  public VoiceMultiCollectionAdapter(Activity activity, List<BaseItemBean> data, VoiceTypeDetailParams params) {
    super(data);
    this.activity = activity;
    this.params = params;
    // convert binds only type 1, so type-2 placeholder rows show their layout exactly as inflated.
    addItemType(1, R.layout.voice_item_layout_voice_multi_collection);
    addItemType(2, R.layout.voice_item_layout_place_holder);
  }

  /**
   * Stops the shared player and timer but leaves playingPosition and every bean's clickState
   * unchanged.
   */
  public void stopPlayback() {
    AudioPlayer.getInstance().stop();
    cancelTimer();
  }

  public final void cancelTimer() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * With nothing selected, it shows a toast and returns without touching the cache. Otherwise it
   * walks SparseArray keys in ascending position order and saves the beans under the current
   * voice-one id. The selection is kept after saving.
   */
  public void submitSelection() {
    int selectedItemsSize = selectedItems.size();
    if (selectedItemsSize <= 0) {
      ToastHelper.showFallbackToast(StringLookup.decode(""));
      return;
    }
    ArrayList<VoiceTypeDetailItemBean> selectedBeans = new ArrayList<>();
    for (int i = 0; i < selectedItems.size(); i++) {
      VoiceTypeDetailItemBean bean = selectedItems.get(selectedItems.keyAt(i));
      if (bean != null) {
        selectedBeans.add(bean);
      }
    }
    VoiceTypeCache.saveVoiceTypes(params.getVoiceOneId(), selectedBeans);
    collectionChanged = true;
    // Redraws every row so the collection icons are re-read from the updated cache.
    notifyDataSetChanged();
    ToastHelper.showFallbackToast(StringLookup.decode(""));
  }

  public boolean isCollectionChanged() {
    return collectionChanged;
  }

  @Override
  public void convert(final BaseViewHolder holder, final BaseItemBean item) {
    if (item.getItemType() == 1) {
      final VoiceTypeDetailItemBean data = (VoiceTypeDetailItemBean) item;
      // Collected state is read from the cache on every bind rather than stored on the bean, so
      // the icon always follows VoiceTypeCache.
      boolean collected = VoiceTypeCache.containsVoiceType(params.getVoiceOneId(), data.getId());
      updateItemView(holder, collected, data);
      bindClickListeners(holder, data);
    }
  }

  /**
   * Listeners are re-set on every bind because holders are recycled, and each closure captures the
   * current holder and bean. The root row and the select icon both toggle selection, the play area
   * toggles playback, and share downloads with share=true.
   */
  public final void bindClickListeners(final BaseViewHolder holder, final VoiceTypeDetailItemBean data) {
    final ImageView collectionIv = holder.getView(R.id.voice_item_voice_multi_collection_collection_iv);
    final ImageView selectIv = holder.getView(R.id.voice_item_voice_multi_collection_select_iv);

    // The selected mark is derived from selectedItems at the holder's current position, so a
    // recycled view does not keep another row's mark.
    updateSelectIcon(selectIv, holder);

    collectionIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleCollect(holder, collectionIv, data);
      }
    });

    holder.getView(R.id.voice_item_voice_multi_collection_root).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleSelect(selectIv, data, holder);
      }
    });

    holder.getView(R.id.voice_item_voice_multi_collection_edit_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ToastHelper.showFallbackToast(StringLookup.decode(""));
      }
    });

    holder.getView(R.id.voice_item_voice_multi_collection_share_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        downloadAudio(holder, data.getUrl(), data, true);
      }
    });

    holder.getView(R.id.voice_item_voice_type_multi_collection_rl).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        togglePlay(holder, data);
      }
    });

    selectIv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toggleSelect(selectIv, data, holder);
      }
    });
  }

  /**
   * For the time label, clickState 1 shows the full duration, and any other state shows
   * remainTime, which the countdown decrements. For the play icon, state 2 shows pause and state 1
   * shows start. Any other state leaves whatever image the recycled view already had.
   */
  public final void updateItemView(BaseViewHolder holder, boolean collected, VoiceTypeDetailItemBean data) {
    ImageView collectionIv = holder.getView(R.id.voice_item_voice_multi_collection_collection_iv);
    collectionIv.setImageResource(collected ? R.drawable.voice_type_detail_item_collection_filled
        : R.drawable.voice_type_detail_item_collection);

    holder.setText(R.id.voice_item_voice_multi_collection_desc_tv, data.getName());
    int clickState = data.getClickState();
    if (clickState == 1) {
      holder.setText(R.id.voice_item_voice_multi_collection_time_tv, formatTime(data.getDuration()));
    } else {
      holder.setText(R.id.voice_item_voice_multi_collection_time_tv, formatTime(data.getRemainTime()));
    }

    ImageView playIv = holder.getView(R.id.voice_item_voice_multi_collection_play_iv);
    if (clickState == 2) {
      playIv.setImageResource(R.drawable.voice_voice_record_pause);
    } else if (clickState == 1) {
      playIv.setImageResource(R.drawable.voice_voice_type_detail_start);
    }
  }

  public final void updateSelectIcon(ImageView selectIv, BaseViewHolder item) {
    int adapterPosition1 = item.getAdapterPosition();
    VoiceTypeDetailItemBean voiceTypeDetailItemBean2 = selectedItems.get(adapterPosition1);
    if (voiceTypeDetailItemBean2 == null) {
      selectIv.setImageResource(R.drawable.voice_multi_collection_not_select);
    } else {
      selectIv.setImageResource(R.drawable.voice_multi_collection_select);
    }
  }

  /**
   * If the position is unselected, it hides the static icon, plays the Lottie animation over it,
   * and stores the bean at that position. Otherwise it cancels the animation, restores the
   * unselected static icon, and removes the key.
   */
  public final void toggleSelect(ImageView selectIv, VoiceTypeDetailItemBean data, BaseViewHolder holder) {
    int adapterPosition = holder.getAdapterPosition();
    VoiceTypeDetailItemBean voiceTypeDetailItemBean = selectedItems.get(adapterPosition);
    final LottieAnimationView selectLv = holder.getView(R.id.voice_item_voice_multi_collection_select_lv);
    if (voiceTypeDetailItemBean == null) {
      selectIv.setVisibility(View.INVISIBLE);
      selectLv.setVisibility(View.VISIBLE);
      playSelectAnimation(holder, selectLv, selectIv, StringLookup.decode(""));
      selectIv.setImageResource(R.drawable.voice_multi_collection_select);
      int position = holder.getAdapterPosition();
      selectedItems.put(position, data);
    } else {
      selectLv.cancelAnimation();
      selectLv.setVisibility(View.INVISIBLE);
      selectIv.setVisibility(View.VISIBLE);
      selectIv.setImageResource(R.drawable.voice_multi_collection_not_select);
      selectedItems.remove(holder.getAdapterPosition());
    }
  }

  /**
   * When the animation ends, visibility swaps back so the static icon, already set to its new
   * image by the caller, shows again. A repeat event cancels the animation.
   */
  public final void playSelectAnimation(BaseViewHolder item, final LottieAnimationView selectLv,
      final ImageView selectIv, final String mString) {
    selectLv.setAnimation(mString);
    selectLv.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        selectIv.setVisibility(View.VISIBLE);
        selectLv.setVisibility(View.INVISIBLE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
        selectLv.cancelAnimation();
      }
    });
    // A repeat count of 0 makes the animation play once.
    selectLv.setRepeatCount(0);
    selectLv.playAnimation();
  }

  /**
   * Flips this item's collected state under the voice-one id by reading the cache and writing the
   * inverse. The static icon is updated immediately. When collecting, the animation plays over the
   * icon and the end listener reveals it; when uncollecting, the static icon shows at once.
   */
  public final void toggleCollect(BaseViewHolder item, ImageView collectionIv, VoiceTypeDetailItemBean data) {
    boolean containsVoiceType = VoiceTypeCache.containsVoiceType(params.getVoiceOneId(), data.getId());
    boolean collectionType = !containsVoiceType;
    Logger4.log(StringLookup.decode("") + collectionType);
    VoiceTypeCache.updateVoiceType(params.getVoiceOneId(), data, collectionType);
    collectionChanged = true;

    collectionIv.setImageResource(collectionType ? R.drawable.voice_type_detail_item_collection_filled
        : R.drawable.voice_type_detail_item_collection);
    final LottieAnimationView collectionLv = item.getView(R.id.voice_item_voice_multi_collection_collection_lv);
    if (collectionType) {
      collectionIv.setVisibility(View.INVISIBLE);
      collectionLv.setVisibility(View.VISIBLE);
      playSelectAnimation(item, collectionLv, collectionIv, StringLookup.decode(""));
    } else {
      collectionLv.cancelAnimation();
      collectionLv.setVisibility(View.INVISIBLE);
      collectionIv.setVisibility(View.VISIBLE);
    }

    // Picks one of two toast messages depending on the new collected state.
    String toastMsg = StringLookup.decode(collectionType ? "" : "");
    ToastHelper.showFallbackToast(toastMsg);
  }

  /**
   * First stops any playback and timer and puts the previously playing bean back to state 1.
   * Tapping the playing row stops it. Tapping any other row makes that row the playing one and
   * downloads its audio. Example: with playingPosition 3, tapping row 3 sets it to -1, while
   * tapping row 5 resets row 3 and sets it to 5.
   */
  public final void togglePlay(BaseViewHolder item, VoiceTypeDetailItemBean data) {
    AudioPlayer.getInstance().stop();

    ImageView playIv = item.getView(R.id.voice_item_voice_multi_collection_play_iv);

    cancelTimer();

    if (playingPosition != -1) {
      // playingPosition was taken from an earlier getAdapterPosition, so this lookup assumes the
      // list has not shrunk since then.
      Object data1 = getData().get(playingPosition);
      if (data1 instanceof VoiceTypeDetailItemBean) {
        VoiceTypeDetailItemBean voiceTypeDetailItemBean = (VoiceTypeDetailItemBean) data1;
        voiceTypeDetailItemBean.setClickState(1);
        Logger4.log(StringLookup.decode("") + data + StringLookup.decode("") + voiceTypeDetailItemBean.getId());
      }
    }
    if (playingPosition == item.getAdapterPosition()) {
      playingPosition = -1;
      playIv.setImageResource(R.drawable.voice_voice_type_detail_start);
      AudioPlayer.getInstance().stop();
      data.setClickState(1);
      notifyDataSetChanged();
    } else {

      // The redraw below draws the icon from the bean's clickState, and this row only gets state 2
      // once onPrepared2 runs.
      playIv.setImageResource(R.drawable.voice_voice_record_pause);

      playingPosition = item.getAdapterPosition();
      Logger4.log(StringLookup.decode("") + data + StringLookup.decode("") + item.getAdapterPosition());
      downloadAudio(item, data.getUrl(), data, false);
      notifyDataSetChanged();
    }
  }

  /**
   * 全选或取消全选
   */
  public void selectAll(boolean select) {
    if (!select) {
      selectedItems.clear();
      notifyDataSetChanged();
    } else {
      List<BaseItemBean> data = getData();
      for (int i = 0; i < data.size(); i++) {
        BaseItemBean baseItemBean = data.get(i);
        if (baseItemBean instanceof VoiceTypeDetailItemBean) {
          VoiceTypeDetailItemBean voiceTypeDetailItemBean = (VoiceTypeDetailItemBean) baseItemBean;
          selectedItems.put(i, voiceTypeDetailItemBean);
        }
      }
      notifyDataSetChanged();
    }
  }

  /**
   * The loading dialog is skipped when a preference flag for this id is already true. That flag is
   * written by handleDownloadedFile after the first successful download. The download still runs
   * every time, into a cache path built from the id, so one item always maps to one file.
   */
  public final void downloadAudio(final BaseViewHolder item, String url, final VoiceTypeDetailItemBean data,
      final boolean share) {

    int id = data.getId();

    // 下载文件
    Logger4.log(StringLookup.decode("") + url + StringLookup.decode("") + id);

    boolean isLabShare = PrefsStore.getInstance(StringLookup.decode(""), activity)
        .getBoolean(StringLookup.decode("") + id, false);
    if (!isLabShare) {
      LoadingDialog.getInstance().show(activity);
    }

    DownloadRequest task = ServiceHelper.getInstance().createRequest(url);
    task.setTargetFilePath(FileUtils.getCachePath() + File.separator + StringLookup.decode("") + id
        + StringLookup.decode(""));
    task.setListener(new DownloadListener() {
      @Override
      public void onSuccess(DownloadRequest task) {
        LoadingDialog.getInstance().dismiss();

        handleDownloadedFile(item, data, task, share);
      }

      @Override
      public void onError(DownloadRequest task, Throwable throwable) {
        // On failure it shows a toast, logs the message, and dismisses the dialog. playingPosition
        // and the bean's clickState stay as togglePlay left them.
        ToastHelper.showFallbackToast(StringLookup.decode(""));
        Logger4.log(StringLookup.decode("") + throwable.getMessage());
        LoadingDialog.getInstance().dismiss();
      }
    });
    task.start();
  }

  public final void handleDownloadedFile(final BaseViewHolder item, final VoiceTypeDetailItemBean data,
      DownloadRequest task, boolean share) {
    // Marks this id as downloaded, so later downloads of the same item run without the loading
    // dialog.
    PrefsStore.getInstance(StringLookup.decode(""), activity)
        .putBoolean3(StringLookup.decode("") + data.getId(), true);

    String filePath = task.getTargetFilePath();

    if (share) {
      Logger4.log(StringLookup.decode("") + task.getTargetFilePath());
      ShareWindow.openShareText(activity, filePath, item.itemView);
    } else {
      AudioPlayer.getInstance().stop();

      // remainTime is reset to the full duration so the label counts down from the total.
      data.setRemainTime(data.getDuration());

      Logger4.log(StringLookup.decode("") + task.getTargetFilePath());
      AudioPlayer.getInstance().play(task.getTargetFilePath(), new AudioPlayer.PlaybackListener() {
        @Override
        public void onPrepared2(int duration) {
          // The countdown starts only once the player reports it is prepared. It uses the bean's
          // duration in seconds, not the duration argument.
          startCountdown(data);
          data.setClickState(2);
        }

        @Override
        public void onError2() {
        }

        @Override
        public void onComplete() {
          // Completion puts the bean back to idle, clears the timer and playingPosition, and
          // redraws the list.
          Logger4.log(StringLookup.decode("") + data);
          data.setRemainTime(0);
          data.setClickState(1);
          resetPlayTimer(data);
          playingPosition = -1;
          notifyDataSetChanged();
        }
      });
    }
  }

  /**
   * Splits seconds into hours, minutes and seconds, but only minutes and seconds reach the output.
   * Example: 3725 gives hour 1, leaving 125, so minute 2 and second 5, and each value under 10
   * gets an extra StringLookup prefix.
   */
  public final String formatTime(long seconds) {
    int hour = 0;
    int minute = 0;
    int second = 0;
    hour = (int) (seconds / 3600);
    seconds = seconds - hour * 3600;

    minute = (int) (seconds / 60);
    second = (int) (seconds - minute * 60);
    StringBuilder stringBuilder = new StringBuilder();
    if (minute < 10) {
      stringBuilder.append(StringLookup.decode("")).append(minute).append(StringLookup.decode(""));
    } else {
      stringBuilder.append(minute).append(StringLookup.decode(""));
    }
    if (second < 10) {
      stringBuilder.append(StringLookup.decode("")).append(second);
    } else {
      stringBuilder.append(second);
    }

    return stringBuilder.toString();

  }

  /**
   * Does the same as cancelTimer and additionally zeroes the bean's remaining time.
   */
  public final void resetPlayTimer(VoiceTypeDetailItemBean data) {
    data.setRemainTime(0);
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * Converts the duration in seconds to milliseconds and ticks every 1000 ms. Example: a duration
   * of 7 gives 7000 ms, and a tick at 6900 ms sets remainTime to 6. Every tick redraws the whole
   * list. The field is overwritten without cancelling any earlier timer, so this relies on
   * togglePlay having already called cancelTimer.
   */
  public final void startCountdown(final VoiceTypeDetailItemBean data) {
    countDownTimer = new CountDownTimer((data.getDuration()) * 1000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        data.setRemainTime(millisUntilFinished / 1000);
        notifyDataSetChanged();
      }

      @Override
      public void onFinish() {
        // Only logs here. Resetting the bean to idle happens in the player's onComplete.
        Logger4.log(StringLookup.decode("") + data);
      }
    };
    countDownTimer.start();
  }
}
