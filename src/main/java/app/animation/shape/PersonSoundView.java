/*
 * A view contract that receives the effect list to display.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

/** The person-voice effect list (VoiceAdjustPrSdFrag) as EffectCache fills it. */
public interface PersonSoundView extends BaseView {
    void showList(List<BaseItemBean> list);
}
