/*
 * Interface for a drawable piece that takes part in key-path searches and accepts value callbacks
 * on its properties.
 */
package app.animation.shape;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.KeyPath;

import java.util.List;

/** A content that a key path can name, and that takes value callbacks for its properties. */
public interface KeyPathElement {
    /**
     * depth is the position in keyPath being matched at this level.
     */
    void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath);

    <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback);
}
