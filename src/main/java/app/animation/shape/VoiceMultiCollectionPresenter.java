/*
 * Adds nothing to BasePresenter: the constructor only hands the VoiceMultiCollectionView on, and
 * no method is declared.
 */
package app.animation.shape;

/**
 * Presenter of the multi-collect screen; the screen's adapter does the work (VoiceTypeCache), so it holds the view only.
 */
public class VoiceMultiCollectionPresenter extends BasePresenter<VoiceMultiCollectionView> {

    public VoiceMultiCollectionPresenter(VoiceMultiCollectionView view) {
        super(view);
    }
}
