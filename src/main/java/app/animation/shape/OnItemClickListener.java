/*
 * Callback that receives the adapter, the clicked view and the item position when a list item is
 * clicked, and returns a boolean.
 */
package app.animation.shape;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    boolean onItemClick(@NonNull BaseQuickAdapter t, @NonNull View view, int position);
}
