/*
 * Adds two calls to BaseView: one fills the pack's item list, the other shows its favourite count
 * and whether it is selected.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

/**
 * The voice pack detail screen as its presenter sees it.
 */
public interface VoiceTypeDetailView extends BaseView {

    void showItemList(List<BaseItemBean> itemList);

    void updateFavoriteState(int count, boolean select);
}
