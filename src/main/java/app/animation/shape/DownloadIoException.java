/*
 * A final IOException subtype that carries an optional, possibly null, message.
 */
package app.animation.shape;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class DownloadIoException extends IOException {

    public DownloadIoException(@Nullable String message) {
        super(message);
    }

}
