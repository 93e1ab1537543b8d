/*
 * Binds the "mine voice" floating-window layout. bind checks six child views by ID in a fixed
 * order under a root that must be a RelativeLayout, and it throws a NullPointerException with a
 * StringLookup message at the first one missing. After the checks pass, the binding exposes the
 * root through getRoot and the panel through voiceFloatMaxMineVoice.
 */
package com.mk.uu.voice.change.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mk.uu.voice.change.R;

import app.animation.shape.StringLookup;

public final class VoiceViewFloatWindowMineVoiceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Panel found under R.id.voice_float_max_mine_voice; bind verifies it is non-null before
   * constructing.
   */
  @NonNull
  public final RelativeLayout voiceFloatMaxMineVoice;

  public VoiceViewFloatWindowMineVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout voiceFloatCountDownRoot, @NonNull TextView voiceFloatCountDownTv,
      @NonNull RelativeLayout voiceFloatMaxDelayBack,
      @NonNull RelativeLayout voiceFloatMaxMineVoice,
      @NonNull RecyclerView voiceFloatMaxMineVoiceRl,
      @NonNull LinearLayout voiceFloatMinePackUpWindowBtn) {
    this.rootView = rootView;
    this.voiceFloatMaxMineVoice = voiceFloatMaxMineVoice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if only voice_float_max_mine_voice_rl is absent, the first four lookups succeed,
   * the fifth sets missingId and breaks, and the method throws.
   */
  @NonNull
  public static VoiceViewFloatWindowMineVoiceBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup that fails breaks out of this block, so the return at its end runs only when all
    // six views were found.
    missingId: {
      RelativeLayout voiceFloatCountDownRoot = rootView.findViewById(R.id.voice_float_count_down_root);
      if (voiceFloatCountDownRoot == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      TextView voiceFloatCountDownTv = rootView.findViewById(R.id.voice_float_count_down_tv);
      if (voiceFloatCountDownTv == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RelativeLayout voiceFloatMaxDelayBack = rootView.findViewById(R.id.voice_float_max_delay_back);
      if (voiceFloatMaxDelayBack == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RelativeLayout voiceFloatMaxMineVoice = rootView.findViewById(R.id.voice_float_max_mine_voice);
      if (voiceFloatMaxMineVoice == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RecyclerView voiceFloatMaxMineVoiceRl = rootView.findViewById(R.id.voice_float_max_mine_voice_rl);
      if (voiceFloatMaxMineVoiceRl == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      LinearLayout voiceFloatMinePackUpWindowBtn = rootView.findViewById(R.id.voice_float_mine_pack_up_window_btn);
      if (voiceFloatMinePackUpWindowBtn == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      // The cast to RelativeLayout happens here, after the lookups, so a root of another type gets
      // through all six checks before failing.
      return new VoiceViewFloatWindowMineVoiceBinding((RelativeLayout) rootView,
          voiceFloatCountDownRoot, voiceFloatCountDownTv, voiceFloatMaxDelayBack,
          voiceFloatMaxMineVoice, voiceFloatMaxMineVoiceRl, voiceFloatMinePackUpWindowBtn);
    }
    // missingId is always assigned on this path, because only a break reaches it.
    throw new NullPointerException(StringLookup.lookup("").concat(missingId));
  }
}
