/*
 * Builds the collected-voice list from the JSON array that VoiceTypeCache keeps, and passes it to
 * the attached view. loadData reads each array element as its own JSON string, turns it into a
 * VoiceTypeDetailItemBean, then shows either the list or the empty state.
 */
package app.animation.shape;

import android.text.TextUtils;

import com.mk.uu.voice.bean.VoiceTypeDetailItemBean;
import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists the collected voices that VoiceTypeCache keeps.
 */
public class MineCollectionPresenter extends BasePresenter<MineCollectionView> {

    public MineCollectionPresenter(MineCollectionView view) {
        super(view);
    }

    public void loadData() {
        List<BaseItemBean> list = new ArrayList<>();
        String json = VoiceTypeCache.getVoiceTypeJson();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    // getString(i) gives each element's JSON text. An element for which JsonUtils
                    // returns null is skipped.
                    VoiceTypeDetailItemBean item = JsonUtils.fromJson2(array.getString(i), VoiceTypeDetailItemBean.class);
                    if (item != null) {
                        list.add(item);
                    }
                }
            } catch (JSONException e) {
                // A malformed array stops the parsing, but items read before the failure stay in
                // the list.
                Logger4.error("collection list unreadable: " + e.getMessage());
            }
        }
        // The view may have detached while reading, and then nothing is shown.
        if (!isViewAttached()) {
            return;
        }
        if (list.isEmpty()) {
            view.showEmpty();
        } else {
            view.showList(list);
        }
    }
}
