/*
 * Subclasses the SDK's WeChat entry activity under this app's package without adding anything.
 */
package com.belberio.jwqy.cyz.wxapi;

import com.belberio.yeahsdk.agency.third.YeahWXEntryActivity;

public class WXEntryActivity extends YeahWXEntryActivity {
    //微信分享
}
