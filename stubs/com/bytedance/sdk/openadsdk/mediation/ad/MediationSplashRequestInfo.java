// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo: the fallback network of a splash request.
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {
    protected MediationSplashRequestInfo(String adnName, String adnSlotId, String appId, String appKey) {
    }
}
