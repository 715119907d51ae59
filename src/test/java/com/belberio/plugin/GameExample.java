package com.belberio.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belberio.jwqy.cyz.MainActivity;
import com.belberio.yeahsdk.agency.YeahUserAgency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game's MainActivity and plays the Lua side: `mvn -q test -Dtest=GameExample`.
 * Lines tagged Lua are what the scripts receive; TeaAgent, what the analytics receive.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("supported: " + Sdk.getSupportList() + ", device " + Sdk.getDeviceId());
        Sdk.setYWSDKLogoShow(0);
        Sdk.setCallback(1);
        Sdk.setPayCallback(2);
        Sdk.login();
        // The player signs in at the user center's dialog.
        YeahUserAgency.getInstance().handler.userLoginSucceed(42, "player", "session-1", 1);
        Sdk.pay(6, 1001, "60 gems", "z1", "42", "r1", "Hero", "order-1", "");
        Sdk.share(2, "png", "http://localhost/", "shot.png", 3);
        Sdk.submitGameInfo("r1", "Hero", 10, "z1", "Zone 1", 0, 1);
        Sdk.submitRegister();
        Sdk.submitPurchase("1001", 6);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
