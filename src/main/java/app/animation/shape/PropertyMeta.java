package app.animation.shape;

/** What is known about a property beyond its value (ReflectiveProperty.getMeta). */
public interface PropertyMeta {
}
