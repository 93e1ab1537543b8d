/*
 * Bundles a DataCallback with the class to parse a response into and a decrypt flag; the
 * two-argument constructor sets decrypt to false.
 */
package app.animation.shape;

public class CallbackAdapter {
    public DataCallback listener;
    public Class<?> responseClass;
    public boolean decrypt;

    public CallbackAdapter(DataCallback listener, Class<?> responseClass) {
        this(listener, responseClass, false);
    }

    public CallbackAdapter(DataCallback listener, Class<?> responseClass, boolean decrypt) {
        this.listener = listener;
        this.responseClass = responseClass;
        this.decrypt = decrypt;
    }
}
