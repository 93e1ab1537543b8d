/*
 * Holds the row layout's root and its three child views. inflate builds the row detached,
 * optionally adds it to the parent, then hands it to bind. bind finds each child by id in turn and
 * throws a NullPointerException naming the first one missing, so the layout must keep these ids
 * and a LinearLayout root.
 */
package com.mk.uu.voice.change.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mk.uu.voice.change.R;

/** The views of one row of the float window's voice list (layout item_float_window_voice). */
public final class ItemFloatWindowVoiceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDuration;

  public ItemFloatWindowVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFloatWindowVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the row itself, not the parent;
    // it is added by hand below.
    View root = inflater.inflate(R.layout.item_float_window_voice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFloatWindowVoiceBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so the exception names the view that was not found.
    int id = R.id.iv_icon;
    ImageView ivIcon = rootView.findViewById(id);
    if (ivIcon != null) {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName != null) {
        id = R.id.tv_duration;
        TextView tvDuration = rootView.findViewById(id);
        if (tvDuration != null) {
          // The cast needs the root to be a LinearLayout; any other root type throws
          // ClassCastException.
          return new ItemFloatWindowVoiceBinding((LinearLayout) rootView, ivIcon, tvName, tvDuration);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
