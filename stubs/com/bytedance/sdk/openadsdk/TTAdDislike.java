// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.TTAdDislike: the dislike menu's callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
