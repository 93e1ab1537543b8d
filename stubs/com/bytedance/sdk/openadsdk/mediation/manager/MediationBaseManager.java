// Stand-in for the CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager: the placeholder ad was not bid for, so it has no eCPM.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    public MediationAdEcpmInfo getShowEcpm() {
        return null;
    }
}
