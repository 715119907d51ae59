// Stand-in for the game engine's activity, which can't be had: no GL thread, no renderer.
package com.unity3d.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityPlayerNativeActivity extends Activity {
    /** Posts to the main looper in place of the engine's GL thread. */
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void exitGame() {
        finish();
    }
}
