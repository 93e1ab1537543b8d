/*
 * The view callbacks HomePresenter makes: the category list once loaded, and showing or hiding the
 * recommend row.
 */
package app.animation.shape;

import com.mk.uu.voice.bean.VoiceMainPageBean;
import com.mk.uu.voice.bean.VoiceRecommendData;

import java.util.List;

/**
 * The view side of the home page for HomePresenter: the voice categories and the recommend row.
 */
public interface HomeView extends BaseView {
    void onVoiceListLoaded(List<VoiceMainPageBean.VoiceListBean> data);

    void showRecommend(VoiceRecommendData data);

    void hideRecommend();
}
