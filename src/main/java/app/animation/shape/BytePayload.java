/*
 * Implementers give their whole value as one byte array for storage.
 */
package app.animation.shape;

/**
 * A value stored as bytes (the cached configs).
 */
public interface BytePayload {
    byte[] toByteArray();
}
