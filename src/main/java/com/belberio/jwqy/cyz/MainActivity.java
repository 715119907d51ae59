/*
 * Launcher activity on the engine's activity that forwards each lifecycle call, plus activity
 * results and new intents, to the static Sdk, always after super has run. Sdk thus gets the
 * activity in initSdk only once the engine's onCreate has finished.
 */
package com.belberio.jwqy.cyz;

import android.content.Intent;
import android.os.Bundle;

import com.belberio.plugin.Sdk;
import com.unity3d.player.UnityPlayerNativeActivity;

/**
 * The game's launcher activity: it sets up the bridge and hands it every lifecycle call.
 */
public class MainActivity extends UnityPlayerNativeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the later forwards, which act on what it sets up: the app context,
        // package time and the agency handlers.
        Sdk.initSdk(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sdk.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.onNewIntent(intent);
    }
}
