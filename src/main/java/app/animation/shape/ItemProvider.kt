/*
 * Abstract hooks: one creates a View for a parent ViewGroup, the other binds a MultiItemEntity at
 * a position to a BaseViewHolder.
 */
package app.animation.shape

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.entity.MultiItemEntity as ListItem
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class ItemProvider {

    abstract fun onCreateView(parent: ViewGroup): View

    abstract fun convert(helper: BaseViewHolder, position: Int, item: ListItem)
}
