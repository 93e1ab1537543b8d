package app.animation.shape;

/** The download facade's own ad cache, used when no provider holds one for a key. */
public class DefaultAdCache extends AdCache {
}
