/*
 * Declares two dialog operations: showing one from a request, description, drawable and loading
 * background, and creating a Dialog from AlertParams.
 */
package app.animation.shape;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface DialogDisplay {
    void show2(int i, @Nullable Context context, @Nullable AdSettings dialogRequest, String description, Drawable drawable, int loadingBackground);

    Dialog createDialog(@NonNull AlertParams dialogParams);
}
