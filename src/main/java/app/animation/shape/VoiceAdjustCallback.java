/*
 * Carries the arguments of one mix across the wait for the effect's voice file, chaining two steps
 * of AdjustVoicePresenter. The constructor only stores them. On success the ready file's path and
 * the stored values go to mixAndSave together with the outer callback. On failure the outer
 * callback hears of it through postFail; when there is none, the presenter's requestStorage(false)
 * runs instead.
 */
package app.animation.shape;

import com.mk.uu.voice.bean.VoiceAdjustPersonSoundListBean.AdjustPersonSoundInfoBean;

/** Once the voice file of the chosen effect is ready, mixes in the background sound and saves (AdjustVoicePresenter). */
public class VoiceAdjustCallback implements AdjustVoicePresenter.AdjustCallback {
    private final AdjustVoicePresenter presenter;
    private final AdjustPersonSoundInfoBean person;
    private final AdjustPersonSoundInfoBean gender;
    private final String namePrefix;
    private final float volumeValue;
    private final float volumeValue2;
    /**
     * The caller's own callback; it may be null, and onFail then takes the requestStorage branch.
     */
    private final AdjustVoicePresenter.AdjustCallback callback;

    public VoiceAdjustCallback(AdjustVoicePresenter presenter, AdjustPersonSoundInfoBean person, AdjustPersonSoundInfoBean gender,
                               String namePrefix, float volumeValue, float volumeValue2,
                               AdjustVoicePresenter.AdjustCallback callback) {
        this.presenter = presenter;
        this.person = person;
        this.gender = gender;
        this.namePrefix = namePrefix;
        this.volumeValue = volumeValue;
        this.volumeValue2 = volumeValue2;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String path) {
        presenter.mixAndSave(person, gender, namePrefix, path, volumeValue, volumeValue2, callback);
    }

    @Override
    public void onFail(int type, String msg) {
        // Only msg reaches postFail; the failure's type is not passed on in either branch.
        if (callback != null) {
            presenter.postFail(callback, msg);
        } else {
            presenter.requestStorage(false);
        }
    }
}
