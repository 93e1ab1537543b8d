/*
 * Extends ResultCallback4 with a hook that receives the response headers as a list of strings.
 */
package app.animation.shape;

import java.util.ArrayList;

public abstract class ObjectResultCallback<T> extends ResultCallback4<T> {
    public abstract void onHeaders(ArrayList<String> headers);
}
