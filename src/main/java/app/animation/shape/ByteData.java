/*
 * Wraps a byte array and turns it into text through ByteUtils.decodeString.
 */
package app.animation.shape;

public class ByteData {
    public final byte[] data;

    public ByteData(byte[] bytes){
        this.data = bytes;
    }

    public final String toText(){
        return ByteUtils.decodeString(data);
    }
}
