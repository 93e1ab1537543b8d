package app.animation.shape;

public class AudioFocusPresenter extends BasePresenter<ViewContract> {

    public AudioFocusPresenter(ViewContract view) {
        super(view);
        AudioFocusHelper.getInstance().requestAudioFocus(getActivity());
    }

}
