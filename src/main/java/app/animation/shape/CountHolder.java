/*
 * A serializable mutable int holder whose toString gives just the number.
 */
package app.animation.shape;

import java.io.Serializable;

public final class CountHolder implements Serializable {
    
    public int value;
    
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
