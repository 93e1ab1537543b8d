/*
 * Two static flags shared by all callers. Both start false.
 */
package app.animation.shape;

/** OuidHelper's state: whether the OpenID service is supported, and whether init has run. */
public class OuidState {
    public static boolean ouid;
    public static boolean initialized;
}
