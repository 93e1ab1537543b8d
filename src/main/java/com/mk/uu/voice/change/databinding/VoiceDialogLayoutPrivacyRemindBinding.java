/*
 * Holds a publicly assignable RelativeLayout as this binding's root and hands that same instance
 * back from getRoot.
 */
package com.mk.uu.voice.change.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VoiceDialogLayoutPrivacyRemindBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
