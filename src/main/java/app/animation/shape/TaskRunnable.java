package app.animation.shape;

public interface TaskRunnable extends ViewHelper, Runnable {
}
