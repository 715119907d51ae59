// Stand-in for a Yeah SDK parameter type (the SDK can't be had).
package com.belberio.yeahsdk.param;

public class ShareParam {
    public String imgUrl, imgType, shareTitle, shareContent, shareUrl, shareType;
    public boolean isHideWechatFriend, isHideWechatZone, isHideQQFriend, isHideQQZone, isHideWeiboZone, isHideWeiboFriend;
}
