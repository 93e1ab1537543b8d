/*
 * A callback that is handed a list of header strings in a single call.
 */
package app.animation.shape;

import java.util.ArrayList;

public interface HeaderCallback {
    void onHeaders(ArrayList<String> headers);
}
