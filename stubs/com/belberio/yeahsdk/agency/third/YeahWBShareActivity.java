// Stand-in for the Yeah SDK's Weibo activity, which can't be had.
package com.belberio.yeahsdk.agency.third;

import android.app.Activity;

public class YeahWBShareActivity extends Activity {
}
