/*
 * A single callback that receives the OAID text, which may be empty.
 */
package app.animation.shape;

/** Hears the OAID once OaidUtils has it (empty when none came in time). */
public interface OaidListener {
    void onOaid(String oaid);
}
