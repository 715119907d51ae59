// Stand-in for a Yeah SDK callback type (the SDK can't be had).
package com.belberio.yeahsdk.handler;

public interface UserAgencyCallbackHandler {
    void userLoginSucceed(int userId, String userName, String sessionId, int is_auth);

    void userRegister(boolean b);

    boolean shouldSwitchUser();
}
