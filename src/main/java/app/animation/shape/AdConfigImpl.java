package app.animation.shape;

/** The concrete ad-config kind that ContentSnapshot accepts for offline-ready content. */
public abstract class AdConfigImpl implements AdConfig2 {
}
