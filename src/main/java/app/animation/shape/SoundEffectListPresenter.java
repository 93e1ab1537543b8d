/*
 * Fills a sound effect list view. loadData parses cachedEffectJson when it holds text and
 * otherwise fetches through SoundEffectFetcher, parsing the result on success. Parsing decrypts
 * the text, maps it to a list bean, gives each item an icon by its list position and hands the
 * list to the view. A failed fetch, an unparseable response or an empty list leaves the view
 * untouched.
 */
package app.animation.shape;

import android.text.TextUtils;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectListPresenter extends BasePresenter<SoundEffectView> {

    /**
     * Static, so every instance shares it; when it is non-empty, loadData parses it instead of
     * making a request.
     */
    public static String cachedEffectJson = "";

    // icons by list position; a position past the last icon gets the plain one
    public static final int[] effectIconResIds = new int[]{
            com.mk.uu.voice.change.R.drawable.ic_rain_change,
            com.mk.uu.voice.change.R.drawable.ic_bus_change,
            com.mk.uu.voice.change.R.drawable.ic_nightclub_change,
            com.mk.uu.voice.change.R.drawable.ic_constructionsite_change,
            com.mk.uu.voice.change.R.drawable.ic_heartbeat_change,
            com.mk.uu.voice.change.R.drawable.ic_horror_change,
            com.mk.uu.voice.change.R.drawable.ic_scream_change,
            com.mk.uu.voice.change.R.drawable.ic_thunder_change,
            com.mk.uu.voice.change.R.drawable.ic_funny_change,
            com.mk.uu.voice.change.R.drawable.ic_classroom_change,
            com.mk.uu.voice.change.R.drawable.ic_cheerful_change,
            com.mk.uu.voice.change.R.drawable.ic_waves_change,
            com.mk.uu.voice.change.R.drawable.ic_train_change,
            com.mk.uu.voice.change.R.drawable.ic_firework_change,
            com.mk.uu.voice.change.R.drawable.ic_market_change,
            com.mk.uu.voice.change.R.drawable.ic_narration_change
    };

    public SoundEffectListPresenter(SoundEffectView view) {
        super(view);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either value sends loadData to the
     * network path.
     */
    public void loadData() {
        if (TextUtils.isEmpty(cachedEffectJson)) {
            SoundEffectFetcher.fetch(
                    new ResultCallback4<String>() {
                        @Override
                        public void onSuccess(String result) {
                            parseEffectList(result);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFailure(HttpError error) {

                        }
                    }
            );
        } else {
            parseEffectList(cachedEffectJson);
        }
    }

    /**
     * Decryption comes before JSON mapping because fromJson2 is given the decrypted text. Nothing
     * reaches the view when mapping yields null or the list is null or empty.
     */
    private void parseEffectList(String data) {
        List<BaseItemBean> listValue = new ArrayList<>();
        String json = CipherUtil.decrypt(data);
        VoiceAdjustPersonSoundListBean soundEffectListBean = JsonUtils.fromJson2(json, VoiceAdjustPersonSoundListBean.class);
        if (null != soundEffectListBean) {
            List<VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean> soundEffectsList = soundEffectListBean.getSoundEffectsList();
            if (null != soundEffectsList && soundEffectsList.size() > 0) {
                for (int i = 0; i < soundEffectsList.size(); i++) {
                    VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean bean = soundEffectsList.get(i);
                    // With 16 icons, items 0 to 15 get their own icon, and item 16 onward get
                    // ic_normal_change instead of reading past the array.
                    int imageRes = i < effectIconResIds.length ? effectIconResIds[i] : com.mk.uu.voice.change.R.drawable.ic_normal_change;
                    bean.setImageResId(imageRes);
                    listValue.add(bean);
                }
                // The view can be null here, so it is checked before showList.
                if (null != view) {
                    view.showList(listValue);
                }
            }
        }
    }

}
