// Stand-in for the engine's Lua side, which can't be had: it logs what Lua would receive.
package com.unity3d.player;

import android.util.Log;

public class ReflectionHelper {
    public static final String TAG = "Lua";

    public static void nativeCallLuaFunctionWithString(int handle, String message) {
        Log.i(TAG, handle + " <- " + message);
    }
}
