/*
 * Reports each float toggle click as one analytics event, with the toggle's on state sent as a
 * string value.
 */
package com.mk.uu.voice.ui.frag

import com.mk.uu.voice.ui.view.ToggleButton
import app.animation.shape.AnalyticsLogger
import app.animation.shape.StringLookup

object ToggleStateLogger : ToggleButton.ClickListener {
    override fun onClicked(isOn: Boolean) {
        AnalyticsLogger.onEventWithValue(StringLookup.lookup(""), "$isOn")
    }
}
