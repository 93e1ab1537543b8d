/*
 * Holds one global Context; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.animation.shape

import android.content.Context

class AppContextHolder {
    companion object Companion {

        lateinit var appContext: Context

        fun getContext(): Context {
            return appContext
        }

    }
}
