/*
 * Holds a NestedScrollView in the public root field, and getRoot returns it to satisfy the
 * ViewBinding interface.
 */
package com.mk.uu.voice.change.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class LdFragMeNewBinding implements ViewBinding {
    @NonNull
    public NestedScrollView root;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }
}
