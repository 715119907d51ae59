// Stand-in for a Yeah SDK parameter type (the SDK can't be had).
package com.belberio.yeahsdk.param;

public class PayParam {
    public String userName, serverId, roleName, roleId, productName, productId, orderType, price, attach;
    public boolean isHideAlipay, isHideWechat, isHideTenpay, isHideUnionpay, isHidePhone, isHideCard;
}
