/*
 * The collection presenter calls one of these two per load, and only while the view is attached.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

/**
 * The "my collection" tab: the collected voices, or its empty state.
 */
public interface MineCollectionView extends BaseView {

    void showEmpty();

    void showList(List<BaseItemBean> list);
}
