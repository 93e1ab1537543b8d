/*
 * Adds to BaseView the two ways a screen ends a load: an empty state or a list of BaseItemBean
 * items.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

/**
 * A screen that shows a list of voices, or its empty state.
 */
public interface VoiceListView extends BaseView {

    void showEmpty();

    void showVoiceList(List<BaseItemBean> voices);
}
