/*
 * Names the four stages a Recorder reports through state().
 */
package app.animation.shape;

/** Where a recording stands: not begun, capturing, paused, or stopped. */
public enum RecordState {
    IDLE, RECORDING, PAUSED, FINISHED
}
