// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.core.model.RenderContext (the render request a UGeno template is chosen for).
package com.bytedance.sdk.openadsdk.core.model;

public class RenderContext {
}
