// Stand-in for the analytics SDK's settings (the SDK can't be had).
package com.ss.android.common.applog;

public class TeaConfig {
    public String appName, channel;
    public int aid;
}
