/*
 * Ad settings that also take a timestamp string through setTimestamp.
 */
package app.animation.shape;

/** An ad model that also carries a timestamp, which AdModelManager updates by ad source. */
public interface ExtendedAdSettings extends AdSettings {
    void setTimestamp(String timestamp);
}
