/*
 * Robolectric tests that drive MainActivity and the static Sdk bridge, checking results through
 * the fields the agencies keep and through log lines. Messages to Lua, analytics events and SDK
 * calls are logged under ReflectionHelper.TAG, TeaAgent.TAG and YeahLog.TAG. The agency classes
 * post their results to the main looper, so assertions read logs through logs(), which idles the
 * looper first. Each test starts from an activity brought up by launch.
 */
package com.belberio.jwqy.cyz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;

import com.belberio.jwqy.cyz.weiboshare.WBShareActivity;
import com.belberio.jwqy.cyz.wxapi.WXEntryActivity;
import com.belberio.plugin.Sdk;
import com.belberio.yeahsdk.YeahSDK;
import com.belberio.yeahsdk.agency.YeahPayAgency;
import com.belberio.yeahsdk.agency.YeahShareAgency;
import com.belberio.yeahsdk.agency.YeahUserAgency;
import com.belberio.yeahsdk.handler.UserAgencyCallbackHandler;
import com.belberio.yeahsdk.itools.YeahLog;
import com.belberio.yeahsdk.param.LoginParam;
import com.belberio.yeahsdk.param.PayParam;
import com.belberio.yeahsdk.param.UserParam;
import com.ss.android.common.applog.TeaAgent;
import com.unity3d.player.ReflectionHelper;

import org.cocos2dx.lib.SystemUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() {
        // setup runs create, start, postCreate, resume and visible, so initSdk, onStart and
        // onResume have all reached Sdk before a test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs what was posted to the main looper, then returns what was logged under the tag. */
    private static List<String> logs(String tag) {
        // Without idling, results posted by the agency classes or through runOnGLThread would not
        // yet be in the log.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    private List<Notification> shown() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void startSetsTheSdkUp() {
        // Handlers are cleared first so that the non-null checks prove onCreate set them again.
        YeahUserAgency.getInstance().setCallbackHandler(null);
        YeahPayAgency.getInstance().setCallbackHandler(null);
        // Only create is run, so these checks rest on onCreate alone.
        MainActivity started = Robolectric.buildActivity(MainActivity.class).create().get();
        assertSame(started, YeahSDK.appContext);
        assertEquals(SystemUtil.getPackageTime(), YeahSDK.packageTime);
        assertNotNull(YeahUserAgency.getInstance().handler);
        assertNotNull(YeahPayAgency.getInstance().handler);
        // The analytics init line joins the app name, channel and aid, here 0.
        assertTrue(logs(TeaAgent.TAG).contains("init 苍云传 yeahandroid275 0"));
    }

    @Test
    public void logoFlagTakesEffectOnlyThroughSetCallback() {
        // setYWSDKLogoShow only stores the flag; setCallback applies it, inverted: 1 gives false
        // and 0 gives true. setCallback also sets the Weibo app id and secret.
        Sdk.setYWSDKLogoShow(1);
        Sdk.setCallback(7);
        assertFalse(YeahSDK.ywDisplayValue);
        assertEquals("YOUR_WEIBO_APP_ID", YeahSDK.thirdInfo.weiboAppId);
        assertEquals("YOUR_WEIBO_SECRET", YeahSDK.thirdInfo.weiboSecret);
        Sdk.setYWSDKLogoShow(0);
        assertFalse(YeahSDK.ywDisplayValue);
        Sdk.setCallback(7);
        assertTrue(YeahSDK.ywDisplayValue);
    }

    @Test
    public void signInSwitchUserAndUserCenter() {
        Sdk.setCallback(7);
        Sdk.login();
        LoginParam login = YeahUserAgency.getInstance().loginParam;
        // After setCallback, login hides the Weibo and WeChat sign-in options.
        assertTrue(login.isHideLoginWeibo && login.isHideLoginWechat);
        UserAgencyCallbackHandler player = YeahUserAgency.getInstance().handler;
        // A sign-in as user 1 named bob with session abc reaches handle 7 as LOGIN|abc|bob, with
        // the session ahead of the name.
        player.userLoginSucceed(1, "bob", "abc", 0);
        assertTrue(player.shouldSwitchUser());
        Sdk.UserCenter();
        assertEquals(List.of("7 <- LOGIN|abc|bob", "7 <- LOGOUT"), logs(ReflectionHelper.TAG));
        assertTrue(logs(YeahLog.TAG).contains("showUserDetailDialog"));
    }

    @Test
    public void payOpensThePayCenterAndReportsTheProduct() {
        Sdk.setPayCallback(9);
        Sdk.pay(6, 101, "gems", "z1", "uin", "r1", "role", "o1", "sign");
        PayParam pay = YeahPayAgency.getInstance().payParam;
        // The price is scaled by 100: 6 becomes "600". The order type is passed through as a
        // string and the product id is "0".
        assertEquals("600", pay.price);
        assertEquals("101", pay.orderType);
        assertEquals("0", pay.productId);
        assertEquals("gems|z1|uin|r1|role", pay.productName + "|" + pay.serverId + "|" + pay.userName + "|" + pay.roleId + "|" + pay.roleName);
        // logs() has just run the pay center's posted unpaid finish, so an unpaid transaction
        // sends nothing to Lua.
        assertTrue(logs(ReflectionHelper.TAG).isEmpty());
        YeahPayAgency.getInstance().handler.transcationFinished(true);
        // A paid finish sends orderType|price as given, 101|6, to handle 9.
        assertEquals(List.of("9 <- 101|6"), logs(ReflectionHelper.TAG));
    }

    @Test
    public void payWithoutPayCallbackSendsNothing() {
        // A pay callback of 0 leaves no handle, so even a paid finish stays silent.
        Sdk.setPayCallback(0);
        Sdk.pay(6, 101, "gems", "z1", "uin", "r1", "role", "o1", "sign");
        YeahPayAgency.getInstance().handler.transcationFinished(true);
        assertTrue(logs(ReflectionHelper.TAG).isEmpty());
    }

    @Test
    public void shareIndexPicksTheTypeAndResultReachesTheCallback() {
        // Index 0 and 5 give no share type; indexes 1 to 4 map in this order.
        String[] types = {"", "qqFriend", "wechatFriend", "qqZone", "wechatZone", ""};
        for (int index = 0; index < types.length; index++) {
            Sdk.share(index, "png", "http://localhost/", "img.png", 5);
            assertEquals(types[index], YeahShareAgency.getInstance().shareParam.shareType);
            List<String> lua = logs(ReflectionHelper.TAG);
            // Each share is reported as unfinished with "no share app", and that report reaches
            // handle 5 as the latest Lua line.
            assertEquals("5 <- SHARE|" + types[index] + "|false|no share app", lua.get(lua.size() - 1));
        }
        YeahShareAgency.getInstance().handler.userShareSucceed("qqZone", true, "ok");
        // The count is read without idling and is still six, so the direct success result is
        // delivered through the main looper rather than at once.
        assertEquals(types.length, ShadowLog.getLogsForTag(ReflectionHelper.TAG).size());
        assertTrue(logs(ReflectionHelper.TAG).contains("5 <- SHARE|qqZone|true|ok"));
    }

    @Test
    public void submitGameInfoSendsRoleDataAndAccessId() {
        Sdk.setCallback(7);
        Sdk.submitGameInfo("r1", "role", 30, "z1", "zone one", 0, 1);
        UserParam user = YeahUserAgency.getInstance().userData;
        // A level of 30 is stored as "30", and the zone name ends up in userName.
        assertEquals("r1|role|30|z1|zone one", user.roleId + "|" + user.roleName + "|" + user.roleLevel + "|" + user.serverId + "|" + user.userName);
        // Submitting game info also sends the push access id to handle 7.
        assertEquals(List.of("7 <- PUSH_ACCESS_ID|YOUR_XG_V2_ACCESS_ID"), logs(ReflectionHelper.TAG));
    }

    @Test
    public void registerAndPurchaseReachTheAnalytics() {
        Sdk.submitRegister();
        Sdk.submitPurchase("101", 6);
        List<String> events = logs(TeaAgent.TAG);
        assertTrue(events.contains("register yeah true"));
        // A purchase of "101" for 6 is logged with content id 101, one item, success and amount 6;
        // the other fields are null.
        assertTrue(events.contains("purchase null null 101 1 null null true 6"));
    }

    @Test
    public void lifecycleReachesTheSdkAndAnalytics() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        controller.pause().resume();
        // Resuming puts the orientation back to sensor landscape whatever was requested before.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // RESULT_OK is -1, which is why the forwarded line reads "3 -1".
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        assertTrue(logs(TeaAgent.TAG).containsAll(List.of("onPause MainActivity", "onResume MainActivity")));
        assertTrue(logs(YeahLog.TAG).containsAll(List.of("onActivityResult 3 -1", "onDestroy")));
        // exitGame ends by finishing the activity.
        Sdk.exitGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void supportListAndThirdPartyActivities() throws Exception {
        assertEquals("login|pay|UserCenter|share|getDeviceId|setPayCallback|submitRegister|submitPurchase", Sdk.getSupportList());
        for (String name : List.of("com.belberio.jwqy.cyz.wxapi.WXEntryActivity", "com.belberio.jwqy.cyz.weiboshare.WBShareActivity")) {
            // The manifest must export both third-party entry activities.
            assertTrue(activity.getPackageManager().getActivityInfo(new ComponentName(activity, name), 0).exported);
        }
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }

    @Test
    public void getDeviceIdIsAndroidId() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", Sdk.getDeviceId());
    }

    @Test
    public void pushNotificationSchedulesAndShows() {
        // Every argument is a string parsed by Sdk: trigger 5 s, repeat off, interval 0, no sound.
        Sdk.pushNotification("5", "Title", "Body", "0", "0", "");
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The bounds allow for the time spent between scheduling and this check.
        assertTrue(ahead > 4000 && ahead <= 5000);
        assertEquals(0, alarm.getIntervalMs());
        alarms().fireAlarm(alarm);
        // fireAlarm sends the broadcast, and idling delivers it to onReceive.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shown().get(0);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void repeatingNotificationsAndResumeRemovingEveryNotification() {
        Sdk.pushNotification("5", "One", "Body", "0", "0", "");
        Sdk.pushNotification("9", "Two", "Body", "1", "60", "");
        // Repeat "1" with interval "60" is scheduled second with a 60000 ms interval.
        assertEquals(60000, alarms().getScheduledAlarms().get(1).getIntervalMs());
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown().size());
        // Resuming removes every notification: both alarms are cancelled and the shown
        // notification is cleared.
        controller.pause().resume();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertTrue(shown().isEmpty());
    }

    @Test
    public void triggerThatIsNotANumberThrowsAndSchedulesNothing() {
        // "soon" is not a number, so parsing throws before any alarm is set.
        assertThrows(NumberFormatException.class, () -> Sdk.pushNotification("soon", "Title", "Body", "0", "0", ""));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
