/*
 * A shared listener that opens a page through SwitchManager when the VIP guide view is tapped.
 */
package com.mk.uu.voice.ui.frag

import android.view.View
import app.animation.shape.SwitchManager
import app.animation.shape.StringLookup

object VipGuideClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        SwitchManager.instance.openPage(StringLookup.lookup(""))
    }
}
