/*
 * Carries one name, fixed by the constructor and never changed.
 */
package app.animation.shape;

/**
 * An event known by its name.
 */
public class BaseEvent {
    public final String name;

    public BaseEvent(String name) {
        this.name = name;
    }
}
