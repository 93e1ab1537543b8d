/*
 * Resets the inherited audio state to 2, empties the buffer and rewinds position to zero.
 */
package app.animation.shape;

public final class AudioStateReset extends AudioStateBase {

    @Override
    public void reset() throws Exception {
        state = 2;
        buffer = new byte[0];
        position = 0;
    }

}
