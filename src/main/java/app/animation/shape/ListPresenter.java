/*
 * Loads one voice category's items for the grid. loadData sends a GET through HomePresenter.get,
 * has the response parsed as VoiceDataBean, keeps only the categories whose id matches, and passes
 * the merged items to the view. Both callbacks check that the view is still attached before
 * touching it.
 */
package app.animation.shape;

import com.mk.uu.voice.bean.VoiceDataBean;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of one category's grid: GETs the category's address (voiceOneUrl, from the category list) and
 * shows the voice packs of that category.
 */
public class ListPresenter extends BasePresenter<VoicePageView> {

    public ListPresenter(VoicePageView view) {
        super(view);
    }

    public void loadData(String voiceOneUrl, int voiceOneId) {
        HomePresenter.get(voiceOneUrl, new DataCallback<VoiceDataBean>() {
            @Override
            public void onSuccess(VoiceDataBean data) {
                if (!isViewAttached()) return;
                List<BaseItemBean> items = new ArrayList<>();
                if (data != null && data.getVoiceList() != null) {
                    // Every category with a matching id adds its items. Null data or a null list
                    // leaves an empty list, which is still shown.
                    for (VoiceDataBean.VoiceListBean category : data.getVoiceList()) {
                        if (category.getVoiceOneId() == voiceOneId && category.getVoiceOneList() != null) {
                            items.addAll(category.getVoiceOneList());
                        }
                    }
                }
                view.showList(items, voiceOneId);
            }

            @Override
            public void onFail(ApiError error) {
                if (!isViewAttached()) return;
                // A failure only shows a toast; the list on screen is left as it was.
                ToastUtil.show(StringLookup.lookup(""));
            }
        }, VoiceDataBean.class);
    }
}
