/*
 * Wraps another AdListener to report each ad event and to give up on a load that takes too long.
 * onClose records the start time and schedules a main-thread timeout message. An onFailed or
 * onError that arrives before the timeout cancels the timer and is forwarded; after a timeout,
 * such calls are still reported but no longer forwarded. When the timer fires first, the wrapped
 * listener gets one onError instead. Elapsed times go to AdReporter as strings in milliseconds
 * since onClose.
 */
package app.animation.shape;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 处理广告加载超时
 */
public final class TimedAdCallback implements AdListener {
   public final AdListener callback;
   public final String adSlot;
   public final String adIndex;
   public final String requestId;
   public final String placement;
   public final long timeoutMillis;
   public boolean successCalled;
   public long startTime;
   public boolean timedOut;
   public boolean errorCalled;

   public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(@NotNull Message msg) {
         // Message 256 is the timeout scheduled by onClose. timedOut is set either way, which
         // stops later callbacks from being forwarded, but the error is sent only if neither a
         // failure nor an error has been seen.
         if (256 == msg.what) {
            TimedAdCallback.this.timedOut = true;
            if (!TimedAdCallback.this.errorCalled && !TimedAdCallback.this.successCalled) {
               String errMsg = AdStringDecoder.decode("");
               AdReporter.reportTimeout(TimedAdCallback.this.adSlot, TimedAdCallback.this.adIndex, TimedAdCallback.this.requestId, TimedAdCallback.this.placement);
               AdListener listener = TimedAdCallback.this.callback;
               if (listener != null) {
                  listener.onError(errMsg);
               }
            }
         }

      }
   };

   public TimedAdCallback(@NotNull String adSlot, int adIndex, @NotNull String requestId, @NotNull String placement, long timeoutMillis, @Nullable AdListener callback) {
      super();

      this.adSlot = adSlot;
      // The index is kept as text (3 becomes "3") because every report call takes strings.
      this.adIndex = String.valueOf(adIndex);
      this.requestId = requestId;
      this.placement = placement;
      this.timeoutMillis = timeoutMillis;
      this.callback = callback;
   }


   @Override
   public void onFailed(@Nullable ErrorInfo error) {
      // Elapsed time is measured from onClose: a start at 1000 and a failure at 3500 report
      // "2500". Without a prior onClose, startTime is 0, so the value is the raw current time.
      AdReporter.recordFailure(this.adSlot, this.adIndex, this.requestId, this.placement, String.valueOf(System.currentTimeMillis() - this.startTime));
      this.errorCalled = true;
      if (!this.timedOut) {
         this.timeoutHandler.removeCallbacksAndMessages(null);
         AdListener listener = this.callback;
         if (listener != null) {
            listener.onFailed(error);
         }
      }

   }

   @Override
   public void onError(@Nullable String message) {
      AdReporter.reportErrorMessage(this.adSlot, this.adIndex, this.requestId, this.placement, message, String.valueOf(System.currentTimeMillis() - this.startTime));
      // Setting successCalled is enough to stop the timeout handler from sending its own error.
      this.successCalled = true;
      if (!this.timedOut) {
         this.timeoutHandler.removeCallbacksAndMessages(null);
         AdListener listener = this.callback;
         if (listener != null) {
            listener.onError(message);
         }
      }

   }

   @Override
   public void onClose() {
      AdReporter.reportRequest(this.adSlot, this.adIndex, this.requestId, this.placement);
      // The start time is set before scheduling, so later elapsed values are measured from this
      // call.
      this.startTime = System.currentTimeMillis();
      this.timeoutHandler.sendEmptyMessageDelayed(256, this.timeoutMillis);
      AdListener listener = this.callback;
      if (listener != null) {
         listener.onClose();
      }

   }

   @Override
   public void onSkip(boolean isLastOne) {
      AdReporter.reportSkip(this.adSlot, this.adIndex, this.requestId, this.placement);
      AdListener listener = this.callback;
      if (listener != null) {
         listener.onSkip(isLastOne);
      }

   }

   @Override
   public void onADClick() {
      AdListener listener = this.callback;
      if (listener != null) {
         listener.onADClick();
      }

   }

   @Override
   public void onADShow() {
      AdReporter.reportShow(this.adSlot, this.adIndex, this.requestId, this.placement, String.valueOf(System.currentTimeMillis() - this.startTime));
      AdListener listener = this.callback;
      if (listener != null) {
         listener.onADShow();
      }

   }

}
