/*
 * Holds the parsed data of one animation: frame range and rate, bounds, layers (as a list, by id
 * and by name), fonts, glyph characters, images and markers. The constructor only creates the
 * performance tracker and the warning set; the other fields keep their defaults until init assigns
 * them, so the layer, marker and duration getters and toString depend on init having run first.
 * Duration values come from startFrame, endFrame and frameRate, while drawnFrames and dirty are a
 * counter and a flag that library callers update.
 */
package app.animation.shape;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition {
    public final PerformanceTracker performanceTracker;
    public final HashSet<String> warnings;
    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;
    public LongSparseArray<Layer> layerMap;
    public List<Layer> layers;
    public List<Marker> markers;
    public SparseArrayCompat<FontCharacter> characters;
    public Map<String, List<Layer>> layersByName;
    public Map<String, LottieImageAsset> images;
    public Map<String, Font> fonts;
    /**
     * Running total raised by {@link #incrementDrawnFrames(int)}.
     */
    public int drawnFrames = 0;
    public boolean dirty;

    public AnimationComposition() {
        performanceTracker = new PerformanceTracker();
        warnings = new HashSet<>();
        drawnFrames = 0;
    }

    /**
     * Stores each argument by reference, so later changes to the passed collections show through
     * the getters.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void init(Rect bounds, float startFrame, float endFrame, float frameRate,
                           List<Layer> layers, LongSparseArray<Layer> layerMap,
                           Map<String, List<Layer>> layersByName,
                           Map<String, Font> fonts,
                           SparseArrayCompat<FontCharacter> characters,
                           Map<String, LottieImageAsset> images, List<Marker> markers) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layerMap = layerMap;
        this.layersByName = layersByName;
        this.fonts = fonts;
        this.characters = characters;
        this.images = images;
        this.markers = markers;
    }

    public PerformanceTracker getPerformanceTracker() {
        return performanceTracker;
    }

    public Map<String, LottieImageAsset> getImages() {
        return images;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Get the start frame.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getStartFrame() {
        return startFrame;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        // Each layer renders itself with a tab prefix, giving one indented block per layer under
        // the header.
        for (Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int getDrawnFrames() {
        return drawnFrames;
    }

    /**
     * Returns frames per second.
     */
    public float getFrameRate() {
        return frameRate;
    }

    /**
     * Gets the duration of the animation in milli-seconds.
     */
    public float getDuration() {
        // Frames divided by frames per second give seconds, times 1000 gives milliseconds, and the
        // long cast drops the fraction; for example 25 frames at 30 fps gives 833.33, returned as
        // 833.0.
        return (long) (getDurationFrames() / frameRate * 1000);
    }

    /**
     * Enable/disable LottieComposition performance tracking code.
     */
    public void setPerformanceTrackingEnabled(boolean enabled) {
        performanceTracker.setEnabled(enabled);
    }

    public float getDurationFrames() {
        // Counts frames between the two ends; startFrame 10 and endFrame 70 give 60.
        return endFrame - startFrame;
    }

    /**
     * Get the end frame.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getEndFrame() {
        return endFrame;
    }

    public Map<String, Font> getFonts() {
        return fonts;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<Layer> getLayersByName(String s) {
        // Map.get returns null when no layer list was stored under that name.
        return layersByName.get(s);
    }

    public SparseArrayCompat<FontCharacter> getCharacters() {
        return characters;
    }

    @Nullable
    public Marker getMarker(String markerName) {
        // Linear scan in list order, so the first marker that matches wins; null when none match.
        int size = markers.size();
        for (int i = 0; i < size; i++) {
            Marker marker = markers.get(i);
            if (marker.matchesName(markerName)) {
                return marker;
            }
        }
        return null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        // Every call logs, but the set keeps each distinct text once, so repeated warnings are
        // stored a single time.
        com.airbnb.lottie.utils.Logger.warning(warning);
        warnings.add(warning);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void incrementDrawnFrames(int count) {
        drawnFrames += count;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Layer getLayer(long id) {
        // LongSparseArray.get returns null for an id with no layer.
        return layerMap.get(id);
    }

    public Rect getBounds() {
        return bounds;
    }
}
