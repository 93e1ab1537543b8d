/*
 * Adds to BaseView one call that receives a page's items together with a position.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

/**
 * The view side of one category's grid of voice packs for ListPresenter.
 */
public interface VoicePageView extends BaseView {
    void showList(List<BaseItemBean> data, int position);
}
