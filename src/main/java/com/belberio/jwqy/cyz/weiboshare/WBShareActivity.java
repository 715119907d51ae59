/*
 * Subclasses the SDK's Weibo share activity under this app's package without adding anything.
 */
package com.belberio.jwqy.cyz.weiboshare;

import com.belberio.yeahsdk.agency.third.YeahWBShareActivity;

public class WBShareActivity extends YeahWBShareActivity {
    //微博分享
}
