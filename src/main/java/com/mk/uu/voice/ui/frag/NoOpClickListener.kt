/*
 * A single shared click listener with an empty handler, used to consume taps on a view.
 */
package com.mk.uu.voice.ui.frag

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
