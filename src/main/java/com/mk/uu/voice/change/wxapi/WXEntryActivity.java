/*
 * Passes WeChat's callback intent to the shared API object, whose handleIntent dispatches it to
 * onReq or onResp. Only auth responses are acted on: they are rebroadcast with their error code
 * and code as extras under keys from StringDecoder. The activity closes straight after
 * dispatching.
 */
package com.mk.uu.voice.change.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.animation.shape.AppContext;
import app.animation.shape.StringDecoder;

/**
 * WeChat's entry for its answers to the app (the SDK starts {@code <package>.wxapi.WXEntryActivity}). An auth answer
 * goes out as the broadcast that WechatLogin.startWxLogin's receiver waits for: its error code and its code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContext.getInstance().getWxApi().handleIntent(getIntent(), this);
        // Finishes at once, so this entry never stays on screen.
        finish();
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than SendAuth.Resp are dropped.
        if (resp instanceof SendAuth.Resp) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), resp.errCode);
            intent.putExtra(StringDecoder.decode(""), ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
    }
}
