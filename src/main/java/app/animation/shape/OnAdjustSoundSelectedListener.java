/*
 * Two selection callbacks for the adjust screen, one per list. Each gets the position of the
 * picked row and its AdjustPersonSoundInfoBean.
 */
package app.animation.shape;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean;

/** Told which person-voice effect or background sound the user picked on the adjust screen. */
public interface OnAdjustSoundSelectedListener {
    void onPersonSoundSelected(int position, VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean sound);

    void onBgSoundSelected(int position, VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean sound);
}
