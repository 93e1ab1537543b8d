/*
 * Routes every decode call through one shared StringCipher with a fixed key argument.
 */
package app.animation.shape;

public final class StringDecoder {
    public static final StringCipher decoder = new StringCipher();


    public static String decode(String str) {
        return decoder.decode(str,"I11li1");
    }






}
