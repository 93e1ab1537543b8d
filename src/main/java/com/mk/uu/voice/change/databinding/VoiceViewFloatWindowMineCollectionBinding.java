/*
 * Binds the collection floating-window layout, whose root must be a RelativeLayout. bind resolves
 * seven child views in a fixed order, among them a count-down text view and a RecyclerView. The
 * first lookup that returns null sets missingId from StringLookup and breaks out of the labeled
 * block, which skips the constructor and leads to a NullPointerException carrying that message.
 * Once all seven are found, the binding keeps the root for getRoot and the collection panel in
 * voiceFloatMaxMineCollect.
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

public final class VoiceViewFloatWindowMineCollectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Collection panel, looked up sixth after the count-down and list views, so a layout that lacks
   * an earlier view fails before this one is checked.
   */
  @NonNull
  public final RelativeLayout voiceFloatMaxMineCollect;

  public VoiceViewFloatWindowMineCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout voiceFloatCountDownRoot,
      @NonNull RelativeLayout voiceFloatCountDownRootBg, @NonNull TextView voiceFloatCountDownTv,
      @NonNull RelativeLayout voiceFloatMaxDelayBack, @NonNull RecyclerView voiceFloatMaxDelayRl,
      @NonNull RelativeLayout voiceFloatMaxMineCollect,
      @NonNull LinearLayout voiceFloatMaxPackUpWindowBtn) {
    this.rootView = rootView;
    this.voiceFloatMaxMineCollect = voiceFloatMaxMineCollect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches the whole subtree of the root, so each ID may sit at any depth below it.
   */
  @NonNull
  public static VoiceViewFloatWindowMineCollectionBinding bind(@NonNull View rootView) {
    String missingId;
    // The block ends either by returning the binding or by a break after missingId is set, so the
    // throw after it always has a message to append.
    missingId: {
      RelativeLayout voiceFloatCountDownRoot = rootView.findViewById(R.id.voice_float_count_down_root);
      if (voiceFloatCountDownRoot == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RelativeLayout voiceFloatCountDownRootBg = rootView.findViewById(R.id.voice_float_count_down_root_bg);
      if (voiceFloatCountDownRootBg == null) {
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

      RecyclerView voiceFloatMaxDelayRl = rootView.findViewById(R.id.voice_float_max_delay_rl);
      if (voiceFloatMaxDelayRl == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      RelativeLayout voiceFloatMaxMineCollect = rootView.findViewById(R.id.voice_float_max_mine_collect);
      if (voiceFloatMaxMineCollect == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      LinearLayout voiceFloatMaxPackUpWindowBtn = rootView.findViewById(R.id.voice_float_max_pack_up_window_btn);
      if (voiceFloatMaxPackUpWindowBtn == null) {
        missingId = StringLookup.lookup("");
        break missingId;
      }

      // The root cast comes after every lookup: a root of another type passes all seven checks and
      // then fails here with ClassCastException.
      return new VoiceViewFloatWindowMineCollectionBinding((RelativeLayout) rootView,
          voiceFloatCountDownRoot, voiceFloatCountDownRootBg, voiceFloatCountDownTv,
          voiceFloatMaxDelayBack, voiceFloatMaxDelayRl, voiceFloatMaxMineCollect,
          voiceFloatMaxPackUpWindowBtn);
    }
    // Prefix and suffix both come from StringLookup; the suffix is the entry set by the failed
    // lookup.
    throw new NullPointerException(StringLookup.lookup("").concat(missingId));
  }
}
