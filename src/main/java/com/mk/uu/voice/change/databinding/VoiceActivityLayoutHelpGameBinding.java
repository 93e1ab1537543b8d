/*
 * Holds a LinearLayout in the public root field, and getRoot returns it to satisfy the ViewBinding
 * interface.
 */
package com.mk.uu.voice.change.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VoiceActivityLayoutHelpGameBinding implements ViewBinding {
    @NonNull
    public LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
