// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.core.ugeno.template.TemplateBase: the hook a UGeno template set overrides.
package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.RenderContext;

public abstract class TemplateBase {
    public abstract String getTemplate(RenderContext renderContext, int renderType, int interactionType);
}
