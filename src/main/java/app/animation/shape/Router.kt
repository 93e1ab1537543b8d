/*
 * A static entry point that forwards the context and source string to SwitchManager.start.
 */
package app.animation.shape

import android.content.Context

/** Opens the VIP purchase page for a locked sound. */
class Router {
    companion object {
        fun navigate(context: Context, source: String) {
            SwitchManager.start(context, source)
        }
    }
}
