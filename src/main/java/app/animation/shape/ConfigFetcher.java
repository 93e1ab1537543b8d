package app.animation.shape;

/** Fetches a config of ConfigUpdateHolder. */
public interface ConfigFetcher<T extends BytePayload> {
}
