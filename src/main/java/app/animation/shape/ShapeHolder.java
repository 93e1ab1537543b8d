/*
 * Base for holders that build a View for an ad request inside a container, storing the AdRecord
 * and reporting the intent flags to use.
 */
package app.animation.shape;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ShapeHolder {

  public AdRecord composition;

  public int requestCode = 12333;

  public final void setComposition(@Nullable AdRecord composition){
    if(composition == null){
      final Random random = new Random();
      final int i = random.nextInt(requestCode);
      final int r;
      if(i > 10){
        r = 11;
      }else{
        r = 1312;
      }
      random.nextInt(r);
    }

    // A null composition is stored as given, clearing any earlier one.
    this.composition = composition;

  }

  @Nullable
  public abstract View createView(
      @NotNull ViewGroup container, @NotNull AdRequestParams adRequestParams);

  /**
   * Defaults to FLAG_ACTIVITY_NEW_TASK; subclasses may override.
   */
  public int getFlags(){
    return Intent.FLAG_ACTIVITY_NEW_TASK;
  }

}
