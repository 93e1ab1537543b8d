/*
 * Fills the person-voice effect list. loadData uses the shared cached response when there is one,
 * else fetches it and caches it. showEffects turns the response into list items for the view.
 */
package app.animation.shape;

import android.text.TextUtils;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean;
import com.mk.uu.voice.change.R;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The person-voice effect list of the adjust screen (presenter of VoiceAdjustPrSdFrag): the list the record screen
 * fetched ahead ({@link #json}), else fetched now. Effects carry the plain effect icon.
 */
public class EffectCache extends BasePresenter<PersonSoundView> {

    /**
     * Static, so one response is shared by every instance for the life of the process; it holds
     * the raw string, which goes through CipherUtil.decrypt again on every show.
     */
    public static String json;

    public EffectCache(PersonSoundView view) {
        super(view);
    }

    public void loadData() {
        if (!TextUtils.isEmpty(json)) {
            showEffects(json);
            return;
        }
        SoundEffectFetcher.fetchEffectList(new ResultCallback4<String>() {
            @Override
            public void onSuccess(String result) {
                json = result;
                showEffects(result);
            }

            // A failed fetch leaves the cache empty and the view without a list, so the next
            // loadData fetches again.
            @Override
            public void onFailure(HttpError error) {
            }
        });
    }

    private void showEffects(String data) {
        VoiceAdjustPersonSoundListBean bean = JsonUtils.fromJson2(CipherUtil.decrypt(data), VoiceAdjustPersonSoundListBean.class);
        // Stops without touching the view when the response can't be read, has no effect list, or
        // the view is gone.
        if (bean == null || bean.getSoundEffectsList() == null || view == null) {
            return;
        }
        List<BaseItemBean> list = new ArrayList<>();
        for (VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean sound : bean.getSoundEffectsList()) {
            // Every effect gets this same icon, whatever the response holds.
            sound.setImageResId(R.drawable.ic_normal_change);
            list.add(sound);
        }
        view.showList(list);
    }
}
