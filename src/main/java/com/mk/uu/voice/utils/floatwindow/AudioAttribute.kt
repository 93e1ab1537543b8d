/*
 * Plain holder for one audio entry's name, time value and file path.
 */
package com.mk.uu.voice.utils.floatwindow

import androidx.annotation.Keep

@Keep
class AudioAttribute(
    var mName: String,
    var time: Long,
    var path: String
) {
}
