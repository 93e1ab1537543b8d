package app.animation.shape;

public interface Validatable {
    boolean isValid();
}
