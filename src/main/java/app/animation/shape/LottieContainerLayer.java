/*
 * A Lottie layer that draws its layer's contents through one inner group named "__container"
 * rather than drawing them directly. Drawing and key-path resolution go to that group alone.
 * Bounds combine the base layer's result with the group's bounds under layerMatrix.
 */
package app.animation.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.KeyPath;

import java.util.Collections;
import java.util.List;

public class LottieContainerLayer extends ContentGroup {
    public final TransformedGroup containerLayer;

    public LottieContainerLayer(LottieDrawable drawable, Layer layer) {
        super(drawable, layer);

        GroupModel containerLayerModel = new GroupModel("__container", layer.getContents(), false);
        containerLayer = new TransformedGroup(drawable, this, containerLayerModel);
        // The group is given empty lists of surrounding contents, so it has no sibling contents to
        // link to.
        containerLayer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void updateBounds(RectF outBounds, Matrix boundsMatrix, boolean applyParents) {
        super.updateBounds(outBounds, boundsMatrix, applyParents);
        // Runs after the base call, so the group's bounds are computed into the same outBounds
        // using this layer's matrix.
        containerLayer.getBounds(outBounds, layerMatrix, applyParents);
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        containerLayer.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        containerLayer.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
