/*
 * Four string operations that an implementation supplies. The interface itself does not state how
 * they pair up or how null is handled.
 */
package app.animation.shape;

/** Turns a stored text, key or value into another form and back (see StringCipher). */
public interface StringTransform {

    String decrypt(String text);

    String encodeKey(String key);

    String decodeValue(String val);

    String encryptValue(String val);
}
