// Stand-in for the Yeah SDK's user center, which can't be had. It signs nobody in by itself:
// the player at the dialog is whoever calls the kept handler.
package com.belberio.yeahsdk.agency;

import com.belberio.yeahsdk.handler.UserAgencyCallbackHandler;
import com.belberio.yeahsdk.itools.YeahLog;
import com.belberio.yeahsdk.param.LoginParam;
import com.belberio.yeahsdk.param.UserParam;

public class YeahUserAgency {
    private static final YeahUserAgency instance = new YeahUserAgency();
    public UserAgencyCallbackHandler handler;
    public LoginParam loginParam;
    public UserParam userData;

    public static YeahUserAgency getInstance() {
        return instance;
    }

    public void setCallbackHandler(UserAgencyCallbackHandler handler) {
        this.handler = handler;
    }

    public void showUserCenterDialog(LoginParam param) {
        loginParam = param;
    }

    public void showUserDetailDialog() {
        YeahLog.i("showUserDetailDialog");
    }

    public void submitUserData(UserParam param) {
        userData = param;
    }
}
