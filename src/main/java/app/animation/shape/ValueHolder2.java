/*
 * Serializable mutable box for one value; toString gives its text or "null".
 */
package app.animation.shape;

import java.io.Serializable;

public final class ValueHolder2<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
