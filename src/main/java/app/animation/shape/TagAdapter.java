/*
 * Base adapter for a FlowLayout tag list. It holds the data list and one change listener, and
 * subclasses supply getView for each item. notifyDataChanged lets the layout rebuild when the data
 * changes.
 */
package app.animation.shape;

import android.util.Log;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public List<T> dataList;
    public TagAdapter.OnDataChangedListener listener;
    /**
     * Mutable set returned directly by getSelectedList, so callers that change it change this
     * field.
     */
    @Deprecated
    public HashSet<Integer> selectedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.dataList = datas;
    }

    public void setOnDataChangedListener(TagAdapter.OnDataChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false by default. Subclasses override this to report which items start out selected.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public void notifyDataChanged() {
        // With no listener registered, change notifications are dropped. Setting a new listener
        // replaces the old one.
        if (this.listener != null) {
            this.listener.onChanged();
        }

    }

    @Deprecated
    public HashSet<Integer> getSelectedList() {
        return this.selectedPositions;
    }

    public int getCount() {
        // A null list counts as empty. getItem does not check this, so positions should stay below
        // getCount.
        return this.dataList == null ? 0 : this.dataList.size();
    }

    public T getItem(int position) {
        return this.dataList.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * The selection hooks only log by default, so subclasses override them to restyle the tag
     * view.
     */
    public void onSelected(int position, View view) {
        Log.d("zhy", "onSelected " + position);
    }

    public void onUnselected(int position, View view) {
        Log.d("zhy", "unSelected " + position);
    }

    public interface OnDataChangedListener {
        void onChanged();
    }
}
