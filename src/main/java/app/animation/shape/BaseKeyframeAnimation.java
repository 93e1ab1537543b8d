/*
 * Turns a list of keyframes into a value that follows a progress between 0 and 1. setProgress
 * clamps progress to the span of the keyframes and lets a KeyframeProvider pick the current
 * keyframe, notifying listeners when the provider reports a change. getValue then maps the
 * position inside that keyframe through its interpolator and the subclass's getValue(keyframe,
 * progress). createProvider picks an empty, single or multi-keyframe provider by list size, and
 * the providers remember the last progress so that an unchanged value comes from cachedValue;
 * setting a value callback turns this cache off.
 */
package app.animation.shape;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.L;
import com.airbnb.lottie.value.Keyframe;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseKeyframeAnimation<K, A> {

    public interface AnimationListener extends com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation.AnimationListener {
        void onValueChanged();
    }

    /**
     * Chosen once in the constructor and never replaced, which is what lets the start and end
     * progress be cached.
     */
    public final KeyframeProvider<K> keyframeProvider2;
    /**
     * Called in insertion order by index in notifyListeners; duplicates are not filtered, so a
     * listener added twice is notified twice.
     */
    public final List<AnimationListener> listeners = new ArrayList<>(1);

    public boolean isDiscrete = false;
    public float progress = 0f;
    @Nullable public LottieValueCallback<A> valueCallback;
    @Nullable public A cachedValue = null;
    /**
     * -1 marks a bound not yet read from the provider, since real bounds lie in 0..1.
     */
    public float cachedStartProgress = -1f;
    public float cachedEndProgress = -1f;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframeProvider2 = createProvider(keyframes);
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @FloatRange(from = 0f, to = 1f)
    public final float getStartProgress() {
        if (cachedStartProgress == -1f) {
            cachedStartProgress = keyframeProvider2.getStartProgress();
        }
        return cachedStartProgress;
    }

    public A getValue() {
        final float keyframeProgress2 = getInterpolatedCurrentKeyframeProgress();
        // The cache is consulted only when no value callback is set. isCachedKeyframe records the
        // progress it is given, so it must run once per getValue, and the && skips it entirely
        // while a callback is present.
        if (valueCallback == null && keyframeProvider2.isCachedKeyframe(keyframeProgress2)) {
            return cachedValue;
        }

        cachedValue = getValue(getCurrentKeyframe(), keyframeProgress2);
        return cachedValue;
    }

    public float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> currentKeyframe = getCurrentKeyframe();
        // A static keyframe reports 0 without calling its interpolator.
        if (currentKeyframe.isStatic()) {
            return 0f;
        }
        return currentKeyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    @FloatRange(from = 0f, to = 1f)
    public float getEndProgress() {
        if (cachedEndProgress == -1f) {
            cachedEndProgress = keyframeProvider2.getEndProgress();
        }
        return cachedEndProgress;
    }

    public float getLinearCurrentKeyframeProgress() {
        // Discrete animations always report 0, so the interpolated progress is the interpolator's
        // value at 0.
        if (isDiscrete) {
            return 0.0f;
        }

        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0.0f;
        }

        // Example: a keyframe spanning 0.2 to 0.6 at progress 0.4 gives (0.4 - 0.2) / (0.6 - 0.2)
        // = 0.5.
        return (progress - keyframe.getStartProgress())
                / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getProgress() {
        return progress;
    }

    public void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public void setDiscrete() {
        isDiscrete = true;
    }

    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // With no keyframes there is nothing to move to, so progress stays unchanged and no
        // listener is called.
        if (keyframeProvider2.isEmpty()) {
            return;
        }
        // Example: with start 0.1 and end 0.9, a request of 0.05 becomes 0.1 and one of 0.95
        // becomes 0.9.
        if (progress < getStartProgress()) {
            progress = getStartProgress();
        } else if (progress > getEndProgress()) {
            progress = getEndProgress();
        }

        // Comparing after clamping means repeated requests beyond a bound do not reach the
        // provider or the listeners again.
        if (progress == this.progress) {
            return;
        }

        this.progress = progress;
        // Listeners hear only when the provider reports a new keyframe or an animated (non-static)
        // one.
        if (keyframeProvider2.update(progress)) {
            notifyListeners();
        }
    }

    public Keyframe<K> getCurrentKeyframe() {
        L.beginSection("BaseKeyframeAnimation#getCurrentKeyframe");
        Keyframe<K> keyframe = keyframeProvider2.getCurrentKeyframe();
        L.endSection("BaseKeyframeAnimation#getCurrentKeyframe");
        return keyframe;
    }

    /**
     * Subclasses compute the value for a keyframe at an interpolated progress; getValue() stores
     * the result in cachedValue.
     */
    public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);

    public void setValueCallback(@Nullable LottieValueCallback<A> valueCallback) {
        // The old callback is detached first so that it no longer points at this animation.
        if (this.valueCallback != null) {
            this.valueCallback.setValueCallback(null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setValueCallback(this);
        }
    }

    /**
     * Zero keyframes give the empty provider, exactly one gives the single provider, and two or
     * more give the multi provider.
     */
    public static <T> KeyframeProvider<T> createProvider(final List<? extends Keyframe<T>> keyframes) {
        if (keyframes.isEmpty()) {
            return new EmptyKeyframeProvider<>();
        } else if (keyframes.size() == 1) {
            return new SingleKeyframeProvider<>(keyframes);
        }
        return new MultiKeyframeProvider<>(keyframes);
    }

    public interface KeyframeProvider<T> {
        boolean isEmpty();

        Keyframe<T> getCurrentKeyframe();

        @FloatRange(from = 0f, to = 1f)
        float getStartProgress();

        @FloatRange(from = 0f, to = 1f)
        float getEndProgress();

        boolean update(float progress);

        boolean isCachedKeyframe(float progress);
    }

    /**
     * Bounds are 0 and 1, and update never reports a change; getCurrentKeyframe and
     * isCachedKeyframe throw IllegalStateException, so callers must check isEmpty first.
     */
    public static final class EmptyKeyframeProvider<T> implements KeyframeProvider<T> {
        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public float getStartProgress() {
            return 0;
        }

        @Override
        public float getEndProgress() {
            return 1;
        }

        @Override
        public boolean update(float progress) {
            return false;
        }

        @Override
        public boolean isCachedKeyframe(float progress) {
            throw new IllegalStateException("not implemented");
        }
    }

    public static final class SingleKeyframeProvider<T> implements KeyframeProvider<T> {
        @NonNull public final Keyframe<T> keyframe;
        /**
         * -1 lies outside 0..1, so the first isCachedKeyframe call never matches it.
         */
        public float lastProgress = -1f;

        public SingleKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
            keyframe = keyframes.get(0);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public boolean update(float progress) {
            // The one keyframe never changes, so a change is reported only when it is animated
            // rather than static.
            return !keyframe.isStatic();
        }

        @Override
        public boolean isCachedKeyframe(float progress) {
            // Returns true only for a repeat of the progress just seen; otherwise it remembers the
            // new progress and returns false.
            if (lastProgress == progress) {
                return true;
            }
            lastProgress = progress;
            return false;
        }
    }

    public static final class MultiKeyframeProvider<T> implements KeyframeProvider<T> {
        public final List<? extends Keyframe<T>> keyframes;
        /**
         * Set by the constructor through findKeyframe(0f) and replaced in update once progress
         * leaves it.
         */
        @NonNull public Keyframe<T> currentKeyframe;

        public Keyframe<T> previousKeyframe = null;
        public float lastProgress = -1f;

        public MultiKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            currentKeyframe = findKeyframe(0f);
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @NonNull
        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        public final Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> lastKeyframe = keyframes.get(keyframes.size() - 1);
            // Example with keyframes [0, 0.3), [0.3, 0.7) and [0.7, 1]: progress 0.8 returns the
            // last keyframe at once, 0.5 is found by the scan at index 1, and 0.1 falls through to
            // index 0.
            if (progress >= lastKeyframe.getStartProgress()) {
                return lastKeyframe;
            }
            // The scan runs backward from the second-to-last keyframe down to index 1; index 0 is
            // the fallback when nothing else contains the progress, including progress before
            // every keyframe.
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                Keyframe<T> keyframe = keyframes.get(i);
                if (currentKeyframe != keyframe && keyframe.containsProgress(progress)) {
                    return keyframe;
                }
            }
            return keyframes.get(0);
        }

        @Override
        public float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        @Override
        public boolean update(float progress) {
            // While progress stays inside the current keyframe, a change is reported only if that
            // keyframe is animated.
            if (currentKeyframe.containsProgress(progress)) {
                return !currentKeyframe.isStatic();
            }
            // Moving to another keyframe always reports a change.
            currentKeyframe = findKeyframe(progress);
            return true;
        }

        @Override
        public boolean isCachedKeyframe(float progress) {
            // A hit needs both the same keyframe object and the same progress; on a miss, both are
            // remembered for the next call.
            if (previousKeyframe == currentKeyframe && lastProgress == progress) {
                return true;
            }

            previousKeyframe = currentKeyframe;
            lastProgress = progress;
            return false;
        }
    }
}
