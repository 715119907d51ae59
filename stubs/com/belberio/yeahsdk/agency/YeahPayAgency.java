// Stand-in for the Yeah SDK's pay center, which can't be had: nothing is ever paid, so every
// transaction finishes unpaid.
package com.belberio.yeahsdk.agency;

import android.os.Handler;
import android.os.Looper;

import com.belberio.yeahsdk.handler.PayAgencyCallbackHandler;
import com.belberio.yeahsdk.handler.ShouldUsePayCenterCallbackHandler;
import com.belberio.yeahsdk.param.PayParam;

public class YeahPayAgency {
    private static final YeahPayAgency instance = new YeahPayAgency();
    public PayAgencyCallbackHandler handler;
    public PayParam payParam;

    public static YeahPayAgency getInstance() {
        return instance;
    }

    public void setCallbackHandler(PayAgencyCallbackHandler handler) {
        this.handler = handler;
    }

    public void shouldUsePayCenter(ShouldUsePayCenterCallbackHandler callback) {
        callback.callback(true);
    }

    public void showPayCenterDialog(PayParam param) {
        payParam = param;
        new Handler(Looper.getMainLooper()).post(() -> handler.transcationFinished(false));
    }
}
