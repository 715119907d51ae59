// Stand-in for a Yeah SDK parameter type (the SDK can't be had).
package com.belberio.yeahsdk.param;

public class LoginParam {
    public boolean isHideLoginWeibo, isHideLoginWechat;
}
