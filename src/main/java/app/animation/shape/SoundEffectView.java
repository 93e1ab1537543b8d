/*
 * A single callback: the presenter hands its loaded items to showList for display.
 */
package app.animation.shape;

import com.sdk.globals.payment.bean.BaseItemBean;

import java.util.List;

/** The background-sound list (VoiceAdjustBgSdFrag) as SoundEffectListPresenter fills it. */
public interface SoundEffectView extends BaseView {
    void showList(List<BaseItemBean> list);
}
