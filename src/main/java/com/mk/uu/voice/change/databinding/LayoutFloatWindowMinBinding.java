/*
 * Inflates and binds the collapsed floating-window layout, whose LinearLayout root holds an icon,
 * a content container and six included sections. inflate turns R.layout.layout_float_window_min
 * into views and passes the root to bind. bind finds each child by ID, hands each included section
 * to that section's own bind, and builds the binding only when every lookup succeeds. A missing
 * view stops the chain at that point with a NullPointerException;
 * LayoutFloatWindowMaxBinding.bind, for one, throws the same way for its own missing children.
 */
package com.mk.uu.voice.change.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mk.uu.voice.change.R;

import app.animation.shape.StringLookup;

public final class LayoutFloatWindowMinBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final VoiceViewFloatWindowDelayBinding delayBinding;

    /**
     * Binding of the expanded panel included under R.id.float_window_max. It is built by
     * LayoutFloatWindowMaxBinding.bind on that included view, so its root is that view and not
     * this layout's root.
     */
    @NonNull
    public final LayoutFloatWindowMaxBinding maxBinding;

    /**
     * The ImageView looked up under R.id.float_window_min, kept directly rather than wrapped in a
     * nested binding.
     */
    @NonNull
    public final ImageView floatWindowMin;

    @NonNull
    public final VoiceViewFloatWindowMineCollectionBinding mineCollectionBinding;

    @NonNull
    public final VoiceViewFloatWindowMineVoiceBinding mineVoiceBinding;

    @NonNull
    public final VoiceViewFloatWindowChangeRecordBinding changeRecordBinding;

    @NonNull
    public final VoiceViewFloatWindowChangeVoiceBinding changeVoiceBinding;

    public LayoutFloatWindowMinBinding(@NonNull LinearLayout root,
            @NonNull VoiceViewFloatWindowDelayBinding delayBinding,
            @NonNull LayoutFloatWindowMaxBinding maxBinding, @NonNull ImageView floatWindowMin,
            @NonNull LinearLayout llContent,
            @NonNull VoiceViewFloatWindowMineCollectionBinding mineCollectionBinding,
            @NonNull VoiceViewFloatWindowMineVoiceBinding mineVoiceBinding,
            @NonNull VoiceViewFloatWindowChangeRecordBinding changeRecordBinding,
            @NonNull VoiceViewFloatWindowChangeVoiceBinding changeVoiceBinding) {
        this.root = root;
        this.delayBinding = delayBinding;
        this.maxBinding = maxBinding;
        this.floatWindowMin = floatWindowMin;
        this.mineCollectionBinding = mineCollectionBinding;
        this.mineVoiceBinding = mineVoiceBinding;
        this.changeRecordBinding = changeRecordBinding;
        this.changeVoiceBinding = changeVoiceBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutFloatWindowMinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFloatWindowMinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed to false here so that inflate returns the layout root rather
        // than parent, which lets bind search the right tree. A non-null parent still supplies
        // layout params, and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.layout_float_window_min, parent, false);
        // If attachToParent is true with a null parent, addView throws a NullPointerException, so
        // callers must pass a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFloatWindowMinBinding bind(@NonNull View rootView) {
        int id;
        // Each included view is found and checked for null before its binding's bind runs, so a
        // nested bind only ever receives an existing view. The first miss breaks to the throw.
        missingId: {
            id = R.id.float_window_delay;
            View floatWindowDelay = rootView.findViewById(id);
            if (floatWindowDelay == null) {
                break missingId;
            }
            // Bound right after the lookup succeeds. If this nested bind throws, none of the
            // lookups below run.
            VoiceViewFloatWindowDelayBinding delayBinding = VoiceViewFloatWindowDelayBinding.bind(floatWindowDelay);

            id = R.id.float_window_max;
            View floatWindowMax = rootView.findViewById(id);
            if (floatWindowMax == null) {
                break missingId;
            }
            // The included view is passed straight to LayoutFloatWindowMaxBinding.bind, which
            // casts it to LinearLayout and searches its twelve children beneath it.
            LayoutFloatWindowMaxBinding maxBinding = LayoutFloatWindowMaxBinding.bind(floatWindowMax);

            id = R.id.float_window_min;
            ImageView floatWindowMin = rootView.findViewById(id);
            if (floatWindowMin == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.voice_float_window_mine_collection;
            View voiceFloatWindowMineCollection = rootView.findViewById(id);
            if (voiceFloatWindowMineCollection == null) {
                break missingId;
            }
            VoiceViewFloatWindowMineCollectionBinding mineCollectionBinding = VoiceViewFloatWindowMineCollectionBinding.bind(voiceFloatWindowMineCollection);

            id = R.id.voice_float_window_mine_voice;
            View voiceFloatWindowMineVoice = rootView.findViewById(id);
            if (voiceFloatWindowMineVoice == null) {
                break missingId;
            }
            VoiceViewFloatWindowMineVoiceBinding mineVoiceBinding = VoiceViewFloatWindowMineVoiceBinding.bind(voiceFloatWindowMineVoice);

            id = R.id.voice_float_window_record_change;
            View voiceFloatWindowRecordChange = rootView.findViewById(id);
            if (voiceFloatWindowRecordChange == null) {
                break missingId;
            }
            VoiceViewFloatWindowChangeRecordBinding changeRecordBinding = VoiceViewFloatWindowChangeRecordBinding.bind(voiceFloatWindowRecordChange);

            id = R.id.voice_float_window_voice_change;
            View voiceFloatWindowVoiceChange = rootView.findViewById(id);
            if (voiceFloatWindowVoiceChange == null) {
                break missingId;
            }
            VoiceViewFloatWindowChangeVoiceBinding changeVoiceBinding = VoiceViewFloatWindowChangeVoiceBinding.bind(voiceFloatWindowVoiceChange);

            // As in the max binding, the cast requires a LinearLayout root; any other root type
            // raises ClassCastException here.
            return new LayoutFloatWindowMinBinding((LinearLayout) rootView, delayBinding, maxBinding,
                    floatWindowMin, llContent, mineCollectionBinding, mineVoiceBinding,
                    changeRecordBinding, changeVoiceBinding);
        }
        // Reached only by breaking out of missingId, which happens when a lookup returns null. The
        // message comes from StringLookup, and no binding is produced.
        String missingId = StringLookup.lookup("");
        throw new NullPointerException(StringLookup.lookup("").concat(missingId));
    }

}
