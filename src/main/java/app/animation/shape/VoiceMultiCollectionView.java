package app.animation.shape;

/**
 * The multi-collect screen (VoiceMultiCollectionActivity) as its presenter sees it.
 */
public interface VoiceMultiCollectionView extends BaseView {
}
