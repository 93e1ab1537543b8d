/*
 * Type whose constructor takes nullable Long start, end and offset values.
 */
package app.animation.shape;

public class TimeSpan {
    public TimeSpan(Long start, Long end, Long Offset) {
    }
}
