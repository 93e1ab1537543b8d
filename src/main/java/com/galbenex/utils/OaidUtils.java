/*
 * Fetches the device OAID for each getXd call and hands it to the listener. getXd starts a
 * six-second timer, then tries the MDID SDK; a non-zero init code, a null supplier or an empty
 * OAID switches to the vendor helper. Every result path ends in onGetOaid, which cancels the
 * timer, saves a non-empty OAID, refreshes DeviceInfo and notifies the listener. If no result
 * arrives in time, the timer delivers an empty string instead, and hasCallback blocks any later
 * second delivery.
 */
package com.galbenex.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.animation.shape.DebugLog;
import app.animation.shape.DeviceInfo;
import app.animation.shape.OaidCallback;
import app.animation.shape.OaidListener;
import app.animation.shape.PrefsStore2;
import app.animation.shape.StringDecoder;
import app.animation.shape.VendorOaidHelper;

public class OaidUtils implements IIdentifierListener {

    public static final String TAG = StringDecoder.decode("");

    //初始化状态
    public int initState = -1;
    /**
     * May be null; both the timer and onGetOaid check it before calling.
     */
    public final OaidListener oaidListener;
    /**
     * Must exist before any result arrives, because onGetOaid cancels it unconditionally.
     */
    public CountDownTimer countDownTimer;
    public Context context;


    public OaidUtils(OaidListener oaidListener) {
        this.oaidListener = oaidListener;
    }


    /**
     * Set once the listener has a result, by the timer or by onGetOaid; getXd resets it for each
     * new attempt.
     */
    public boolean hasCallback = false;

    /**
     * The timer is created before getDeviceIdsReal because onGetOaid, reachable from there through
     * getLb, cancels it.
     */
    public void getXd(Context context) {
        DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode(""));
        hasCallback = false;
        this.context = context;
        //避免oaid长时间无回调，设置超时回调
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Setting this first means a late onGetOaid only logs and does not notify the
                // listener again.
                hasCallback = true;
                DebugLog.INSTANCE.dWithLabel(StringDecoder.decode(""), StringDecoder.decode(""));
                if (oaidListener != null) {
                    // A timeout yields an empty OAID, the same value the failure paths pass.
                    oaidListener.onOaid("");
                }
            }
        };
        // With 6000 ms total and 1000 ms ticks, onTick runs about six times and does nothing; only
        // onFinish matters.
        countDownTimer.start();
        getDeviceIdsReal(context);
    }

    /**
     * 获取采集oaid
     *
     * @param context 上下文
     */


    private void getDeviceIdsReal(Context context) {
        try {
            // Only 0 is taken as success, and the result then comes back through OnSupport.
            initState = MdidSdkHelper.InitSdk(context, true, this);
            DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode("") + initState);
        } catch (Exception e) {
            // After a throw, initState keeps its earlier value, -1 on a fresh instance, so the
            // vendor fallback below runs.
            DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode("") + e.getMessage());
            e.printStackTrace();
        }
        // SDK 初始化异常，走厂商方式获取
        if (initState != 0) {
            DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode(""));
            getLb();
        }
    }

    /**
     * SDK 获取oaid失败时，调用厂商方式获取
     */
    private void getLb() {
        try {
            // Both helper outcomes end in onGetOaid, with an empty OAID on failure.
            VendorOaidHelper.getOaid(context, new OaidCallback() {
                @Override
                public void onFailure(Exception exception) {
                    onGetOaid("", StringDecoder.decode("") + exception.getMessage());
                }

                @Override
                public void onSuccess(String oaid) {
                    onGetOaid(oaid, StringDecoder.decode(""));
                }
            });
        } catch (Exception e) {
            String message = e.getMessage();
            // A throw from the helper call is handled the same way as onFailure.
            onGetOaid("", StringDecoder.decode("") + message);
        }
    }

    /**
     * 统一OAID获取回调方法
     */
    private void onGetOaid(String oaid, String from) {
        //获取到oaid,取消延时回调
        countDownTimer.cancel();
        // 存储本地
        if (!TextUtils.isEmpty(oaid)) {
            // Only a non-empty OAID is saved, so a failed or timed-out attempt never writes an
            // empty value.
            PrefsStore2.put(StringDecoder.decode(""), (Object) oaid);
        }
        //刷新DeviceInfo
        DeviceInfo.refresh();
        //日志输出
        DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode("") + oaid + StringDecoder.decode("") + from);
        //SDK 回调
        if (oaidListener != null && !hasCallback) {
            oaidListener.onOaid(oaid);
        }
        // Set even when the listener was skipped, so further results for this attempt are logged
        // but not delivered.
        hasCallback = true;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode(""));
        // A null supplier is handled like an empty OAID, by falling back to the vendor helper.
        if (_supplier == null) {
            // 去调用厂商的
            DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode(""));
            getLb();
            return;
        }
        String oaid = _supplier.getOAID();
        DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode("") + oaid);
        if (TextUtils.isEmpty(oaid)) {
            // 去调用厂商的
            DebugLog.INSTANCE.dWithLabel(TAG, StringDecoder.decode(""));
            getLb();
            return;
        }
        onGetOaid(oaid, StringDecoder.decode(""));
    }
}
