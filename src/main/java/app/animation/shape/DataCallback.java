package app.animation.shape;

public interface DataCallback extends BaseListener {
}
