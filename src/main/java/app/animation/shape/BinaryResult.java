/*
 * Holds a success flag and a byte array as public final fields, also readable through the two
 * getters.
 */
package app.animation.shape;

public final class BinaryResult {
    public final boolean success;
    public final byte[] data;

    public BinaryResult(boolean success, byte[] data) {
        this.success = success;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
