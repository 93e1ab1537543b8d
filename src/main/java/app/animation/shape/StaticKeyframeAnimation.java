/*
 * Lottie keyframe animation with no keyframes, whose value comes entirely from a value callback.
 * getValue asks the callback to interpolate from defaultValue to defaultValue at frames 0 and 0,
 * passing the current progress for all three progress arguments. The keyframe overload ignores its
 * keyframe and delegates to it, and the end progress is fixed at 1.
 */
package app.animation.shape;

import com.airbnb.lottie.value.Keyframe;

import androidx.annotation.Nullable;

import java.util.Collections;

public class StaticKeyframeAnimation<K, A> extends BaseKeyframeAnimation<K, A> {
    public final A defaultValue;

    public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback, @Nullable A defaultValue) {
        // An empty keyframe list means the base class never has real keyframes to interpolate, so
        // getValue relies on the callback set here.
        super(Collections.<Keyframe<K>>emptyList());
        setValueCallback(valueCallback);
        this.defaultValue = defaultValue;
    }

    @Override
    public void setProgress(float progress) {
        // Stores the raw progress directly instead of mapping it through keyframe ranges, since
        // there are none.
        this.progress = progress;
    }

    @Override
    public A getValue() {
        return this.valueCallback.getInterpolatedValue(0.0f, 0.0f, this.defaultValue, this.defaultValue, getProgress(), getProgress(), getProgress());
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public void notifyListeners() {
        // Listeners are notified only once a value callback exists.
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public A getValue(Keyframe<K> keyframe, float f) {
        return getValue();
    }

}
