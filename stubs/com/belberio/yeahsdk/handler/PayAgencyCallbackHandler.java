// Stand-in for a Yeah SDK callback type (the SDK can't be had).
package com.belberio.yeahsdk.handler;

public interface PayAgencyCallbackHandler {
    void transcationFinished(boolean b);
}
