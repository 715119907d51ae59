// Stand-in for the Yeah SDK (sign-in, pay and share service), which can't be had: it keeps
// what it is given, and logs the lifecycle calls through YeahLog.
package com.belberio.yeahsdk;

import android.content.Context;
import android.content.Intent;

import com.belberio.yeahsdk.itools.YeahLog;
import com.belberio.yeahsdk.param.ThirdParam;

public class YeahSDK {
    public static Context appContext;
    public static String appKey;
    public static String packageTime;
    public static boolean ywDisplayValue;
    public static ThirdParam thirdInfo;

    public static void setAppInfo(Context context, String key) {
        appContext = context;
        appKey = key;
    }

    public static void setPackageTime(String time) {
        packageTime = time;
    }

    public static void setYWDisplayValue(boolean value) {
        ywDisplayValue = value;
    }

    public static void setThirdInfo(ThirdParam param) {
        thirdInfo = param;
    }

    public static void onDestroy() {
        YeahLog.i("onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        YeahLog.i("onActivityResult " + requestCode + " " + resultCode);
    }
}
