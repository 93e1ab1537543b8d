/*
 * Callback contract for rendering one ad record with its optional units, width, load error and
 * image flag into a given context.
 */
package app.animation.shape;

import android.content.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LayerRenderer {

  void renderLayer(
      @Nullable Context context,
      @NotNull AdRecord adRequestInfo,
      @Nullable List<AdConfigBean.AdUnit> adItemList,
      int adWidth,
      @Nullable AdLoadError adError,
      boolean hasImage
      );

}
