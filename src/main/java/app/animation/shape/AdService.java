/*
 * Marker interface that adds no methods to Android's IInterface.
 */
package app.animation.shape;

import android.os.IInterface;

public interface AdService extends IInterface {
}
