/*
 * Returns the RelativeLayout held in the public root field from getRoot, as the ViewBinding
 * interface requires, with no lookups.
 */
package com.mk.uu.voice.change.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VoiceActivityLayoutMultiCollectionBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
