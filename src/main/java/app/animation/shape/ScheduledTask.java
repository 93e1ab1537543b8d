/*
 * Holds a countdown's id, length and interval for TimerManager, plus stopTime and cancelled fields
 * that this class never sets itself.
 */
package app.animation.shape;

/**
 * A countdown run by TimerManager under an id: onTick(millis left) every interval milliseconds on the main
 * thread until millisInFuture have passed, then onFinish().
 */
public abstract class ScheduledTask {
    public final int id;
    public final long millisInFuture;
    public final long interval;
    public long stopTime;
    public boolean cancelled;

    /**
     * interval is passed in as an int and widened to long.
     */
    public ScheduledTask(int id, long millisInFuture, int interval) {
        this.id = id;
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
