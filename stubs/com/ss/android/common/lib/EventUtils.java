// Stand-in for the analytics SDK's events (the SDK can't be had): it logs each event with the
// values given, under TeaAgent's tag.
package com.ss.android.common.lib;

import android.util.Log;

import com.ss.android.common.applog.TeaAgent;

public class EventUtils {
    public static void setRegister(String method, boolean isSuccess) {
        Log.i(TeaAgent.TAG, "register " + method + " " + isSuccess);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(TeaAgent.TAG, "purchase " + contentType + " " + contentName + " " + contentId + " " + contentNumber
                + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }
}
