/*
 * Presenter that requests audio focus for its activity as soon as it is constructed.
 */
package app.animation.shape;

public class AudioFocusPresenter extends BasePresenter<BaseView> {

    public AudioFocusPresenter(BaseView view) {
        super(view);
        AudioFocusHelper.getInstance().requestAudioFocus(getActivity());
    }

}
