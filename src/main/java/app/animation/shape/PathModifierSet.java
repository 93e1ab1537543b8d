/*
 * Collects trim paths and applies each visible one to a path in turn, the last added first.
 */
package app.animation.shape;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/** The trim paths that cut a path all at once. */
public class PathModifierSet {
    public final List<MergePaths> trimPaths = new ArrayList<>();

    public void addTrimPath(MergePaths trimPath) {
        trimPaths.add(trimPath);
    }

    public void apply(Path path) {
        for (int i = trimPaths.size() - 1; i >= 0; i--) {
            MergePaths trimPath = trimPaths.get(i);
            if (!trimPath.hidden) {
                // Start and end are percentages turned into fractions, and offset is degrees
                // turned into turns: 50 gives 0.5, and 180 degrees gives 0.5.
                Utils.applyTrimPathIfNeeded(path, trimPath.start.getValue() / 100f,
                        trimPath.end.getValue() / 100f, trimPath.offset.getValue() / 360f);
            }
        }
    }
}
