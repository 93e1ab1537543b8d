/*
 * Keeps a ConstraintLayout in the public root field, and getRoot returns it, as the ViewBinding
 * interface requires.
 */
package com.mk.uu.voice.change.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewCommonTitleBarMeBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
