/*
 * Follows the same pass-through pattern as the auth entry: the intent goes to the shared API
 * object, which calls back onResp. Every response is handed unchanged to WechatPayManager, with no
 * filtering by type here.
 */
package com.mk.uu.voice.change.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.animation.shape.AppContext;
import app.animation.shape.WechatPayManager;

/**
 * WeChat's entry for pay answers (the SDK starts {@code <package>.wxapi.WXPayEntryActivity}): they go to
 * WechatPayManager.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getInstance().getWxApi().handleIntent(getIntent(), this);
        // Closes immediately after dispatching; the activity shows nothing itself.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WechatPayManager.onWechatResponse(resp);
    }
}
