package app.animation.shape;

/**
 * What a RequestHandler makes of a request.
 */
public class Result2<T> {
}
