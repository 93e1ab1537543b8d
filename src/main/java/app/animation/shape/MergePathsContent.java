/*
 * Merges the path contents that come before it into one path, following the MergePaths mode.
 * absorbPrevious must run first: it moves the earlier path contents out of the content list and
 * into children. On each getPath the result is rebuilt, either by appending every child path
 * (MERGE) or by running Path.op between the nearest child and all the others. Path.op needs
 * KitKat, so the constructor refuses to run on older versions.
 */
package app.animation.shape;

import android.annotation.TargetApi;
import android.graphics.Path;
import android.os.Build;

import com.airbnb.lottie.model.content.MergePaths;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class MergePathsContent implements PathContent, GreedyContent {
  /**
   * Children are stored nearest-first. Children 1 through the last form the second path, and child
   * 0 alone forms the first path. For an original order A, B, C followed by this content, children
   * are [C, B, A]. SUBTRACT (REVERSE_DIFFERENCE) then gives (A plus B) minus C. Child 0 must
   * exist, or get(0) throws.
   */
  public final void combine(Path.Op op) {
    secondPath.reset();
    firstPath.reset();
    for (int i = children.size() - 1; i >= 1; i--) {
      PathContent content = children.get(i);
      if (content instanceof TransformedGroup) {
        TransformedGroup pathGroup = (TransformedGroup) content;
        List<PathContent> pathContents = pathGroup.getContents();
        for (int j = pathContents.size() - 1; j >= 0; j--) {
          Path path = pathContents.get(j).getPath();
          // The group's matrix is applied to each child path before it is added, so the boolean
          // operation works in the group's transformed space.
          path.transform(pathGroup.getTransformMatrix());
          secondPath.addPath(path);
        }
      } else {
        secondPath.addPath(content.getPath());
      }
    }

    PathContent content = children.get(0);
    if (content instanceof TransformedGroup) {
      TransformedGroup pathGroup = (TransformedGroup) content;
      List<PathContent> pathContents = pathGroup.getContents();
      for (int i = 0; i < pathContents.size(); i++) {
        Path path = pathContents.get(i).getPath();
        path.transform(pathGroup.getTransformMatrix());
        firstPath.addPath(path);
      }
    } else {
      firstPath.set(content.getPath());
    }

    resultPath.op(firstPath, secondPath, op);
  }

  /**
   * This appends to resultPath without resetting it. It relies on getPath having reset resultPath
   * just before.
   */
  public final void unionChildren() {
    for (int i = 0; i < children.size(); i++) {
      resultPath.addPath(children.get(i).getPath());
    }
  }

  public final Path firstPath = new Path();
  public final Path secondPath = new Path();
  public final Path resultPath = new Path();
  public final String name;
  public final MergePaths mergeConfig;
  public final List<PathContent> children = new ArrayList<>();

  public MergePathsContent(MergePaths mergeConfig) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      throw new IllegalStateException("Merge paths are not supported pre-KitKat.");
    }
    this.name = mergeConfig.getName();
    this.mergeConfig = mergeConfig;
  }

  @Override public void absorbPrevious(ListIterator<Content> contentsBefore) {
    // Walk back to this content, then take and remove every earlier path content.
    while (contentsBefore.hasPrevious() && contentsBefore.previous() != this) {

    }
    while (contentsBefore.hasPrevious()) {
      Content content = contentsBefore.previous();
      if (content instanceof PathContent) {
        children.add((PathContent) content);
        contentsBefore.remove();
      }
    }
  }

  @Override public String getName() {
    return name;
  }

  @Override public Path getPath() {
    // The result is rebuilt from scratch on every call. A hidden config returns it empty.
    resultPath.reset();

    if (mergeConfig.isHidden()) {
      return resultPath;
    }
    switch (mergeConfig.getMode()) {
      case MERGE:
        unionChildren();
        break;
      case ADD:
        combine(Path.Op.UNION);
        break;
      case SUBTRACT:
        combine(Path.Op.REVERSE_DIFFERENCE);
        break;
      case INTERSECT:
        combine(Path.Op.INTERSECT);
        break;
      case EXCLUDE_INTERSECTIONS:
        combine(Path.Op.XOR);
        break;
    }
    return resultPath;
  }

  @Override public void setContents(List<Content> prefixList, List<Content> contents) {
    // Each child still needs its surrounding contents even though it was removed from the list, so
    // the call is passed on to every child.
    for (int i = 0; i < children.size(); i++) {
      children.get(i).setContents(prefixList, contents);
    }
  }
}
