/*
 * Implements WxPayService by handing work to shared pay machinery. Each executePay builds a fresh
 * WxPayLauncher that carries the whole call. endSession and releasePaySession act on whatever
 * session WxSessionManager currently holds, so they only affect a payment started earlier.
 */
package com.android.ttcjpaysdk.base.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import g.channel.t.PaySession;
import g.channel.t.WxPayLauncher;
import g.channel.t.WxPayService;
import g.channel.t.WxSessionManager;

import org.json.JSONObject;

/**
 * The WeChat payment service that ServiceInitializer loads by this class name.
 */
public class CJPayWXPaymentService implements WxPayService {

    @Override
    public void executePay(Context context, String appId, JSONObject params, PayStatusCallback statusCallback, ErrorCallback errorCallback,
                           ToastCallback toastCallback, PayResultCallback resultCallback) {
        new WxPayLauncher(context, appId, params, statusCallback, errorCallback, toastCallback, resultCallback).executePay();
    }

    @Override
    public boolean isWXUnInstalled(Context context, String appId) {
        // Asks the WeChat OpenSDK, through the application context with signature checking on,
        // whether WeChat is installed, and inverts the answer.
        return !WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true).isWXAppInstalled();
    }

    @Override
    public void endSession() {
        WxSessionManager.inst().endSession(WxSessionManager.inst().currentSession());
    }

    @Override
    public void releasePaySession() {
        PaySession session = WxSessionManager.inst().currentSession();
        // When no session is open the null check makes this call do nothing.
        if (session != null) {
            session.release();
        }
    }
}
