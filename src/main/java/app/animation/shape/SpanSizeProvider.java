/*
 * Supplies a grid span size from the layout manager, view type and position.
 */
package app.animation.shape;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeProvider {
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType,int position);
}
