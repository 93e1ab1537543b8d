/*
 * Binds an inflated float-window record layout to a typed object. Callers pass the inflated root
 * view to the static bind method, which looks up eleven child views by resource id in a fixed
 * order. If every lookup succeeds, it builds the binding through the constructor. The constructor
 * keeps only the root and the view under voice_float_max_record_change as final fields, and
 * getRoot returns that root. If any view is absent, bind throws a NullPointerException and no
 * binding is returned.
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

public final class VoiceViewFloatWindowChangeRecordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The RelativeLayout found under R.id.voice_float_max_record_change, set once by the
   * constructor.
   */
  @NonNull
  public final RelativeLayout maxRecordChange;

  public VoiceViewFloatWindowChangeRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout floatChangeRecordChonglu, @NonNull LinearLayout floatChangeRecordSave,
      @NonNull LinearLayout floatChangeRecordYuansheng,
      @NonNull RecyclerView voiceFloatChangeRecordRlv,
      @NonNull TextView voiceFloatChangeRecordSaveState, @NonNull RelativeLayout voiceFloatCountDownRoot,
      @NonNull RelativeLayout voiceFloatCountDownRootBg, @NonNull TextView voiceFloatCountDownTv,
      @NonNull RelativeLayout voiceFloatMaxDelayBack, @NonNull RelativeLayout voiceFloatMaxRecordChange,
      @NonNull TextView voiceFloatMaxRecordChangeProgressTv) {
    this.rootView = rootView;
    this.maxRecordChange = voiceFloatMaxRecordChange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a RelativeLayout root, because the success path casts rootView to RelativeLayout and
   * any other view type fails there with a ClassCastException.
   */
  @NonNull
  public static VoiceViewFloatWindowChangeRecordBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so on failure it still holds the id of the first view that
    // came back null.
    int id;
    // Each null lookup breaks out of this labeled block and skips every later lookup. For example,
    // if float_change_record_save is missing, id stays at that value and the nine lookups after it
    // never run.
    missingId:
    {
      id = R.id.float_change_record_chonglu;
      LinearLayout floatChangeRecordChonglu = rootView.findViewById(id);
      if (floatChangeRecordChonglu == null) {
        break missingId;
      }

      id = R.id.float_change_record_save;
      LinearLayout floatChangeRecordSave = rootView.findViewById(id);
      if (floatChangeRecordSave == null) {
        break missingId;
      }

      id = R.id.float_change_record_yuansheng;
      LinearLayout floatChangeRecordYuansheng = rootView.findViewById(id);
      if (floatChangeRecordYuansheng == null) {
        break missingId;
      }

      id = R.id.voice_float_change_record_rlv;
      RecyclerView voiceFloatChangeRecordRlv = rootView.findViewById(id);
      if (voiceFloatChangeRecordRlv == null) {
        break missingId;
      }

      id = R.id.voice_float_change_record_save_state;
      TextView voiceFloatChangeRecordSaveState = rootView.findViewById(id);
      if (voiceFloatChangeRecordSaveState == null) {
        break missingId;
      }

      id = R.id.voice_float_count_down_root;
      RelativeLayout voiceFloatCountDownRoot = rootView.findViewById(id);
      if (voiceFloatCountDownRoot == null) {
        break missingId;
      }

      id = R.id.voice_float_count_down_root_bg;
      RelativeLayout voiceFloatCountDownRootBg = rootView.findViewById(id);
      if (voiceFloatCountDownRootBg == null) {
        break missingId;
      }

      id = R.id.voice_float_count_down_tv;
      TextView voiceFloatCountDownTv = rootView.findViewById(id);
      if (voiceFloatCountDownTv == null) {
        break missingId;
      }

      id = R.id.voice_float_max_delay_back;
      RelativeLayout voiceFloatMaxDelayBack = rootView.findViewById(id);
      if (voiceFloatMaxDelayBack == null) {
        break missingId;
      }

      id = R.id.voice_float_max_record_change;
      RelativeLayout voiceFloatMaxRecordChange = rootView.findViewById(id);
      if (voiceFloatMaxRecordChange == null) {
        break missingId;
      }

      id = R.id.voice_float_max_record_change_progress_tv;
      TextView voiceFloatMaxRecordChangeProgressTv = rootView.findViewById(id);
      if (voiceFloatMaxRecordChangeProgressTv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views.
      return new VoiceViewFloatWindowChangeRecordBinding((RelativeLayout) rootView,
          floatChangeRecordChonglu, floatChangeRecordSave, floatChangeRecordYuansheng,
          voiceFloatChangeRecordRlv, voiceFloatChangeRecordSaveState,
          voiceFloatCountDownRoot, voiceFloatCountDownRootBg, voiceFloatCountDownTv,
          voiceFloatMaxDelayBack, voiceFloatMaxRecordChange,
          voiceFloatMaxRecordChangeProgressTv);
    }
    // The local String reuses the block label's name without conflict, because Java keeps labels
    // and variables in separate namespaces.
    String missingId = StringLookup.lookup("");
    // The exception message joins two StringLookup.lookup results. The id captured before the
    // break is not included in the message.
    throw new NullPointerException(StringLookup.lookup("")
        .concat(missingId));
  }
}
