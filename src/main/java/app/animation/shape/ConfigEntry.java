package app.animation.shape;

/** One config of ConfigUpdateHolder, by key. */
public interface ConfigEntry<T extends BytePayload> {
}
