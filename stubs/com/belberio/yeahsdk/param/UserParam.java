// Stand-in for a Yeah SDK parameter type (the SDK can't be had).
package com.belberio.yeahsdk.param;

public class UserParam {
    public String serverId, userName, roleId, roleName, roleLevel, vipLevel, power, career, sex, realm, gold;
}
