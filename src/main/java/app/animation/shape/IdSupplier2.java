/*
 * Interface for getting an OAID for a context; the result may be null.
 */
package app.animation.shape;

import android.content.Context;

/** Hands out an OAID for a context (null when there is none). */
public interface IdSupplier2 {
    String getOaid(Context context);
}
