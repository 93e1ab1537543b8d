/*
 * Binds the views of the voice-change floating-window layout. bind looks up seven child views by
 * resource ID under the given root in a fixed order and stops at the first one it cannot find.
 * That failed lookup leaves the labeled block with a message taken from StringLookup, and the
 * method throws a NullPointerException that joins a second StringLookup string to it. On success,
 * callers reach the root through getRoot and the voice-change panel through
 * voiceFloatMaxVoiceChange.
 */
package com.mk.uu.voice.change.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mk.uu.voice.change.R;
import com.mk.uu.voice.ui.view.LongClickButton;

import app.animation.shape.StringLookup;

/**
 * Implements ViewBinding so generic code can get the layout root through getRoot without knowing
 * this layout's type.
 */
public final class VoiceViewFloatWindowChangeVoiceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Voice-change panel found under R.id.voice_float_max_voice_change; bind checks it for null
   * before building the binding.
   */
  @NonNull
  public final RelativeLayout voiceFloatMaxVoiceChange;

  /**
   * Parameters come in the same order bind passes them, and rootView is the root that bind cast to
   * RelativeLayout.
   */
  public VoiceViewFloatWindowChangeVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout voiceFloatCountDownRootBg,
      @NonNull RelativeLayout voiceFloatMaxDelayBack,
      @NonNull LinearLayout voiceFloatMaxPackUpWindowBtnVoiceChange,
      @NonNull RelativeLayout voiceFloatMaxVoiceChange,
      @NonNull TextView voiceFloatVoiceChangLongClickTv,
      @NonNull LongClickButton voiceFloatVoiceChangeLongClickRoot,
      @NonNull TextView voiceFloatVoiceRecordTvTime) {
    this.rootView = rootView;
    this.voiceFloatMaxVoiceChange = voiceFloatMaxVoiceChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a RelativeLayout, but the cast in the return runs only after all seven IDs
   * are found, so a wrong root type shows up as a ClassCastException rather than a
   * NullPointerException.
   */
  @NonNull
  public static VoiceViewFloatWindowChangeVoiceBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block works as an early exit: each failed lookup sets missingId and breaks out
    // past the return, so the throw below is reached only with missingId assigned.
    missingId: {
      // Lookups run in a fixed order, so only the first missing ID is reported: if both the
      // count-down background and the record-time view are absent, the failure names the
      // background lookup.
      RelativeLayout voiceFloatCountDownRootBg = rootView.findViewById(R.id.voice_float_count_down_root_bg);
      if (voiceFloatCountDownRootBg == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RelativeLayout voiceFloatMaxDelayBack = rootView.findViewById(R.id.voice_float_max_delay_back);
      if (voiceFloatMaxDelayBack == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      LinearLayout voiceFloatMaxPackUpWindowBtnVoiceChange = rootView.findViewById(R.id.voice_float_max_pack_up_window_btn_voice_change);
      if (voiceFloatMaxPackUpWindowBtnVoiceChange == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RelativeLayout voiceFloatMaxVoiceChange = rootView.findViewById(R.id.voice_float_max_voice_change);
      if (voiceFloatMaxVoiceChange == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      TextView voiceFloatVoiceChangLongClickTv = rootView.findViewById(R.id.voice_float_voice_chang_long_click_tv);
      if (voiceFloatVoiceChangLongClickTv == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      LongClickButton voiceFloatVoiceChangeLongClickRoot = rootView.findViewById(R.id.voice_float_voice_change_long_click_root);
      if (voiceFloatVoiceChangeLongClickRoot == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      TextView voiceFloatVoiceRecordTvTime = rootView.findViewById(R.id.voice_float_voice_record_tv_time);
      if (voiceFloatVoiceRecordTvTime == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      return new VoiceViewFloatWindowChangeVoiceBinding((RelativeLayout) rootView,
          voiceFloatCountDownRootBg, voiceFloatMaxDelayBack,
          voiceFloatMaxPackUpWindowBtnVoiceChange, voiceFloatMaxVoiceChange,
          voiceFloatVoiceChangLongClickTv, voiceFloatVoiceChangeLongClickRoot,
          voiceFloatVoiceRecordTvTime);
    }
    // Reached only through a break, and concat appends the message chosen by the failed lookup to
    // a StringLookup prefix.
    throw new NullPointerException(StringLookup.lookup("").concat(missingId));
  }
}
