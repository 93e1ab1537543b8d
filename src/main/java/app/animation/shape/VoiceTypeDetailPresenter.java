/*
 * Presents a voice type's detail list: construction requests audio focus, toggleSelection flips a
 * stored selection and its count, and loadDetails fetches the item JSON and hands the parsed beans
 * to the view. View updates only happen while a view is attached.
 */
package app.animation.shape;

import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;
import com.mk.uu.voice.bean.VoiceTypeDetailParams;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音类型列表的presenter *
 */
public class VoiceTypeDetailPresenter extends BasePresenter<VoiceTypeDetailView> {

    public VoiceTypeDetailPresenter(VoiceTypeDetailView view) {
        super(view);
        trackPage();
    }

    /**
     * Runs once from the constructor, so audio focus is requested as soon as the presenter is
     * built.
     */
    public final void trackPage() {
        AudioFocusHelper.getInstance().requestAudioFocus(getActivity());

    }

    /**
     * Selection and count are read by the second-level voice id, flipped and adjusted by one, then
     * written back. Example: unselected with count 5 becomes selected with count 6; toggling again
     * restores 5.
     */
    public void toggleSelection(VoiceTypeDetailParams params) {
        //获取语音二级id
        int voiceTwoId = params.getVoiceInfo().getVoiceTwoId();
        //判断是否被选
        boolean isSelect = VoiceCountStore.isSelected(voiceTwoId);
        int count = VoiceCountStore.getCount(voiceTwoId);
        //取反
        isSelect = !isSelect;
        if (isSelect) {
            count++;
        } else {
            count--;
        }
        //存入缓存
        VoiceCountStore.setCount(voiceTwoId,count);
        VoiceCountStore.setSelected(voiceTwoId,isSelect);

        // The store is written before this check, so the change is kept even when no view is
        // attached.
        if (isViewAttached()) {
            view.updateFavoriteState(count,isSelect);
        }
    }

    public void loadDetails(final VoiceTypeDetailParams params) {
        // Paired with resumeView in onFinish below.
        pauseView();
        AdManager2.getInstance().loadAdWithFlag(params.getVoiceInfo().getVoiceTwoUrl(), null,
                new ResultCallback4<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<BaseItemBean> datas = new ArrayList<>();
                        try {
                            // Each array element is re-serialised and mapped to a bean stamped
                            // with the first-level voice id from params. If any element fails, the
                            // exception is logged and a toast shown, and the beans parsed before
                            // it are still shown.
                            JSONArray array = new JSONArray(result);
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject obj = array.getJSONObject(i);
                                VoiceTypeDetailItemBean bean = JsonUtils.fromJson2(obj.toString(), VoiceTypeDetailItemBean.class);
                                bean.setVoiceOneId(params.getVoiceOneId());
                                datas.add(bean);

                            }
                        }catch (Exception e){
                            AnalyticsLogger.logException(e);
                            ToastHelper.showFallbackToast(StringDecoder.decode(""));
                            e.printStackTrace();
                        }
                        if (isViewAttached()) {
                            view.showItemList(datas);
                        }
                        Logger4.print(StringDecoder.decode("")+datas.size());
                    }

                    @Override
                    public void onFailure(HttpError error) {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        resumeView();
                    }
                }, null, true);
    }
}
