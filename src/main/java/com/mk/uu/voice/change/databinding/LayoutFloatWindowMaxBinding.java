/*
 * Binds an inflated floating-window layout whose root is a LinearLayout. bind looks up twelve
 * child views by resource ID in a fixed order and builds the binding only when every lookup
 * succeeds. The first missing view ends the search and raises a NullPointerException instead.
 * getRoot returns the root passed to the constructor, and voiceFloatMaxRoot exposes the inner
 * container found during binding.
 */
package com.mk.uu.voice.change.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mk.uu.voice.change.R;

import app.animation.shape.StringLookup;

public final class LayoutFloatWindowMaxBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout there; getRoot returns this same object.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The view found under R.id.voice_float_max_root. findViewById also matches the view it is
     * called on, so this is the same object as root if the root itself carries that ID.
     */
    @NonNull
    public final LinearLayout voiceFloatMaxRoot;

    /**
     * Performs no null checks of its own, so callers must pass views that have already been
     * checked, as bind does.
     */
    public LayoutFloatWindowMaxBinding(@NonNull LinearLayout root,
            @NonNull TextView floatWindowCountdown, @NonNull LinearLayout voiceFloatMaxDelayLl,
            @NonNull TextView voiceFloatMaxDelayTv, @NonNull Button voiceFloatMaxEnterAppBtn,
            @NonNull LinearLayout voiceFloatMaxFinishWindowLl,
            @NonNull LinearLayout voiceFloatMaxMineCollectLl,
            @NonNull TextView voiceFloatMaxMineCollectNumberTv,
            @NonNull LinearLayout voiceFloatMaxMineVchangeLl,
            @NonNull LinearLayout voiceFloatMaxMineVoiceLl,
            @NonNull TextView voiceFloatMaxMineVoiceNumberTv,
            @NonNull LinearLayout voiceFloatMaxPackUpWindowBtn,
            @NonNull LinearLayout voiceFloatMaxRoot) {
        this.root = root;
        this.voiceFloatMaxRoot = voiceFloatMaxRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutFloatWindowMaxBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out to the throw below and skips the
        // constructor call, so reaching the return means all twelve views were found.
        missingId: {
            // id is reassigned before every lookup, so after a break it holds the ID of the first
            // view not found. For example, a missing delay text view leaves id equal to
            // R.id.voice_float_max_delay_tv.
            id = R.id.float_window_countdown;
            TextView floatWindowCountdown = rootView.findViewById(id);
            if (floatWindowCountdown == null) {
                break missingId;
            }

            id = R.id.voice_float_max_delay_ll;
            LinearLayout voiceFloatMaxDelayLl = rootView.findViewById(id);
            if (voiceFloatMaxDelayLl == null) {
                break missingId;
            }

            id = R.id.voice_float_max_delay_tv;
            TextView voiceFloatMaxDelayTv = rootView.findViewById(id);
            if (voiceFloatMaxDelayTv == null) {
                break missingId;
            }

            id = R.id.voice_float_max_enter_app_btn;
            Button voiceFloatMaxEnterAppBtn = rootView.findViewById(id);
            if (voiceFloatMaxEnterAppBtn == null) {
                break missingId;
            }

            id = R.id.voice_float_max_finish_window_ll;
            LinearLayout voiceFloatMaxFinishWindowLl = rootView.findViewById(id);
            if (voiceFloatMaxFinishWindowLl == null) {
                break missingId;
            }

            id = R.id.voice_float_max_mine_collect_ll;
            LinearLayout voiceFloatMaxMineCollectLl = rootView.findViewById(id);
            if (voiceFloatMaxMineCollectLl == null) {
                break missingId;
            }

            id = R.id.voice_float_max_mine_collect_number_tv;
            TextView voiceFloatMaxMineCollectNumberTv = rootView.findViewById(id);
            if (voiceFloatMaxMineCollectNumberTv == null) {
                break missingId;
            }

            id = R.id.voice_float_max_mine_vchange_ll;
            LinearLayout voiceFloatMaxMineVchangeLl = rootView.findViewById(id);
            if (voiceFloatMaxMineVchangeLl == null) {
                break missingId;
            }

            id = R.id.voice_float_max_mine_voice_ll;
            LinearLayout voiceFloatMaxMineVoiceLl = rootView.findViewById(id);
            if (voiceFloatMaxMineVoiceLl == null) {
                break missingId;
            }

            id = R.id.voice_float_max_mine_voice_number_tv;
            TextView voiceFloatMaxMineVoiceNumberTv = rootView.findViewById(id);
            if (voiceFloatMaxMineVoiceNumberTv == null) {
                break missingId;
            }

            id = R.id.voice_float_max_pack_up_window_btn;
            LinearLayout voiceFloatMaxPackUpWindowBtn = rootView.findViewById(id);
            if (voiceFloatMaxPackUpWindowBtn == null) {
                break missingId;
            }

            id = R.id.voice_float_max_root;
            LinearLayout voiceFloatMaxRoot = rootView.findViewById(id);
            if (voiceFloatMaxRoot == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with ClassCastException rather than with the NullPointerException below.
            return new LayoutFloatWindowMaxBinding((LinearLayout) rootView, floatWindowCountdown,
                    voiceFloatMaxDelayLl, voiceFloatMaxDelayTv, voiceFloatMaxEnterAppBtn,
                    voiceFloatMaxFinishWindowLl, voiceFloatMaxMineCollectLl,
                    voiceFloatMaxMineCollectNumberTv, voiceFloatMaxMineVchangeLl,
                    voiceFloatMaxMineVoiceLl, voiceFloatMaxMineVoiceNumberTv,
                    voiceFloatMaxPackUpWindowBtn, voiceFloatMaxRoot);
        }
        // Reached only by breaking out of missingId. The message text comes from StringLookup, and
        // no binding is returned on this path.
        String missingId = StringLookup.lookup("");
        throw new NullPointerException(StringLookup.lookup("").concat(missingId));
    }

}
