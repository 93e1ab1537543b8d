package app.animation.shape;

/** The ad slot an ad model (AdSettings) was requested for. */
public interface AdSlot2 {
}
