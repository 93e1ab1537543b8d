/*
 * Refreshes the current user through UserManager whenever a view is tapped.
 */
package com.mk.uu.voice.ui.frag

import android.view.View
import app.animation.shape.UserManager

object LoginClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        UserManager.refreshUser()
    }
}
