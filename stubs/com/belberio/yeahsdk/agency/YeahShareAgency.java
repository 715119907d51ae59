// Stand-in for the Yeah SDK's share center, which can't be had: with no share app here, every
// share is reported back unfinished.
package com.belberio.yeahsdk.agency;

import android.os.Handler;
import android.os.Looper;

import com.belberio.yeahsdk.handler.ShareAgencyCallbackHandler;
import com.belberio.yeahsdk.param.ShareParam;

public class YeahShareAgency {
    private static final YeahShareAgency instance = new YeahShareAgency();
    public ShareAgencyCallbackHandler handler;
    public ShareParam shareParam;

    public static YeahShareAgency getInstance() {
        return instance;
    }

    public void setCallbackHandler(ShareAgencyCallbackHandler handler) {
        this.handler = handler;
    }

    public void showShareCenterDialog(final ShareParam param) {
        shareParam = param;
        new Handler(Looper.getMainLooper()).post(() -> handler.userShareSucceed(param.shareType, false, "no share app"));
    }
}
