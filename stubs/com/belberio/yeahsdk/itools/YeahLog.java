// Stand-in for the Yeah SDK's logger (sign-in, pay and share service, which can't be had).
package com.belberio.yeahsdk.itools;

import android.util.Log;

public class YeahLog {
    public static final String TAG = "YeahSDK";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
