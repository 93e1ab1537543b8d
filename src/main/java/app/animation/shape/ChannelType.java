/*
 * Compares AppHolder's channel with one decoded constant; TextUtils.equals treats two nulls as
 * equal and a single null as different.
 */
package app.animation.shape;

import android.text.TextUtils;

/** The record screen's input form for this channel: 1 = hold to talk, 0 = tap to start, pause and resume. */
public class ChannelType {
    public static int getType() {
        return TextUtils.equals(AppHolder.getInstance().channel, StringLookup.decode("")) ? 1 : 0;
    }
}
