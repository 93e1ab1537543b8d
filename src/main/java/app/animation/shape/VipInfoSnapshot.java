/*
 * Declares no fields of its own, so a serialised instance carries its class and serialVersionUID
 * only.
 */
package app.animation.shape;

import java.io.Serializable;

/** A VIP state that VipInfoCache serialises into its preferences; VipInfoCache reads no field of it. */
public class VipInfoSnapshot implements Serializable {
    private static final long serialVersionUID = 1L;
}
