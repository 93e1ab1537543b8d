package app.animation.shape;

public interface LogSink {
    void log(String tag, int level);
}
