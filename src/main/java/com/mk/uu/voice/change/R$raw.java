/*
 * Holds int IDs for three raw resources, numbered 2131558400 to 2131558402.
 */
package com.mk.uu.voice.change;

public final class R$raw {
    public static final int app_pay_guide_video = 2131558400;
    public static final int keep = 2131558401;
    public static final int zeus_keep_res_live = 2131558402;
}
