/*
 * Binds the delay floating-window layout. bind finds four child views by ID in a fixed order, and
 * the first null lookup leaves the labeled block and throws a NullPointerException whose message
 * is built from StringLookup strings. When all four exist, it casts the root to RelativeLayout and
 * returns a binding that exposes the root and the delay panel.
 */
package com.mk.uu.voice.change.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mk.uu.voice.change.R;

import app.animation.shape.StringLookup;

public final class VoiceViewFloatWindowDelayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Delay panel found under R.id.voice_float_max_delay; it is the first lookup, so a layout
   * without it is reported before any other missing ID.
   */
  @NonNull
  public final LinearLayout voiceFloatMaxDelay;

  public VoiceViewFloatWindowDelayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout voiceFloatMaxDelay, @NonNull RelativeLayout voiceFloatMaxDelayBack,
      @NonNull RecyclerView voiceFloatMaxDelayRl,
      @NonNull LinearLayout voiceFloatMaxPackUpWindowBtn) {
    this.rootView = rootView;
    this.voiceFloatMaxDelay = voiceFloatMaxDelay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * If every ID resolves but the root is not a RelativeLayout, the cast in the return throws
   * ClassCastException instead.
   */
  @NonNull
  public static VoiceViewFloatWindowDelayBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      LinearLayout voiceFloatMaxDelay = rootView.findViewById(R.id.voice_float_max_delay);
      if (voiceFloatMaxDelay == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RelativeLayout voiceFloatMaxDelayBack = rootView.findViewById(R.id.voice_float_max_delay_back);
      if (voiceFloatMaxDelayBack == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RecyclerView voiceFloatMaxDelayRl = rootView.findViewById(R.id.voice_float_max_delay_rl);
      if (voiceFloatMaxDelayRl == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      LinearLayout voiceFloatMaxPackUpWindowBtn = rootView.findViewById(R.id.voice_float_max_pack_up_window_btn);
      if (voiceFloatMaxPackUpWindowBtn == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      return new VoiceViewFloatWindowDelayBinding((RelativeLayout) rootView, voiceFloatMaxDelay,
          voiceFloatMaxDelayBack, voiceFloatMaxDelayRl, voiceFloatMaxPackUpWindowBtn);
    }
    // Only a break leads here, so missingId always holds the entry set by the failed lookup.
    throw new NullPointerException(StringLookup.lookup("").concat(missingId));
  }
}
