/*
 * Callbacks for an ad's lifecycle: shown, clicked, closed, skipped, and two nullable-detail
 * failure reports.
 */
package app.animation.shape;

import org.jetbrains.annotations.Nullable;

public interface AdListener {
   void onADShow();

   void onADClick();

   void onClose();

   void onSkip(boolean flag);

   void onError(@Nullable String message);

   void onFailed(@Nullable ErrorInfo error);
}
