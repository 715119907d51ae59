/*
 * Bridges the game's Lua scripts to the YeahSDK for login, payment, sharing, analytics and local
 * notifications. initSdk must run first: it stores the activity that every other method
 * dereferences, and it registers user and pay handlers that report results to Lua as
 * pipe-separated strings. setCallback supplies the Lua handle for login, logout and push-id
 * messages, while setPayCallback and share supply their own handles. SDK dialogs are requested on
 * the UI thread, and every call into Lua is posted to the GL thread. pay stores the price and
 * product id in static fields that the pay handler later reports.
 */
package com.belberio.plugin;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;
import com.unity3d.player.ReflectionHelper;
import com.unity3d.player.UnityPlayerNativeActivity;
import com.belberio.jwqy.cyz.LocalNotificationManager;
import com.belberio.yeahsdk.YeahSDK;
import com.belberio.yeahsdk.agency.YeahPayAgency;
import com.belberio.yeahsdk.agency.YeahShareAgency;
import com.belberio.yeahsdk.agency.YeahUserAgency;
import com.belberio.yeahsdk.handler.PayAgencyCallbackHandler;
import com.belberio.yeahsdk.handler.ShareAgencyCallbackHandler;
import com.belberio.yeahsdk.handler.ShouldUsePayCenterCallbackHandler;
import com.belberio.yeahsdk.handler.UserAgencyCallbackHandler;
import com.belberio.yeahsdk.itools.YeahLog;
import com.belberio.yeahsdk.param.LoginParam;
import com.belberio.yeahsdk.param.PayParam;
import com.belberio.yeahsdk.param.ShareParam;
import com.belberio.yeahsdk.param.ThirdParam;
import com.belberio.yeahsdk.param.UserParam;

import org.cocos2dx.lib.SystemUtil;

public class Sdk {
    /**
     * Set only by initSdk and null until then, so calling any other method first throws a
     * NullPointerException.
     */
    private static UnityPlayerNativeActivity _context = null;

    /**
     * Lua handle for LOGIN, LOGOUT and PUSH_ACCESS_ID messages; it stays 0 until setCallback runs.
     */
    private static int _luaCallback = 0;
    /**
     * Overwritten by each share call, so share results go only to the most recent caller's handle.
     */
    private static int _shareCallback = 0;
    /**
     * The pay handler calls Lua only while this is positive, so 0 or a negative value disables
     * purchase reports.
     */
    private static int _payCallback = 0;
    /**
     * Written by pay once the pay center is shown and read by transcationFinished; a second pay
     * before the first finishes overwrites both fields.
     */
    private static int _price;
    private static String _proId;
    /**
     * Defaults to true and reaches the SDK only in setCallback, through setYWDisplayValue.
     */
    private static boolean isHide = true;

    /**
     * Initializes the SDK, registers the login and pay handlers, then starts TeaAgent analytics;
     * it always returns true.
     */
    public static boolean initSdk(UnityPlayerNativeActivity context) {


        _context = context;
        YeahSDK.setAppInfo(_context, null);

        String packageTime = SystemUtil.getPackageTime();
        YeahSDK.setPackageTime(packageTime);

        // On login success, Lua receives "LOGIN|<sessionId>|<userName>"; for example, session
        // "abc" and name "bob" give "LOGIN|abc|bob". userId and is_auth are not forwarded.
        YeahUserAgency.getInstance().setCallbackHandler(new UserAgencyCallbackHandler() {
            @Override
            public void userLoginSucceed(int userId, String userName, String sessionId, int is_auth) {

                // Posted to the GL thread so that the Lua call runs on the same thread as every
                // other Lua call in this class.
                _context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        ReflectionHelper.nativeCallLuaFunctionWithString(_luaCallback, "LOGIN|" + sessionId + "|" + userName);
                    }
                });

            }

            @Override
            public void userRegister(boolean b) {

                Log.d("yeahsdk22", "userRegister: " + b);
            }

            // Tells Lua "LOGOUT" asynchronously and always returns true to the SDK, without
            // waiting for Lua to handle the message.
            @Override
            public boolean shouldSwitchUser() {
                _context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        ReflectionHelper.nativeCallLuaFunctionWithString(_luaCallback, "LOGOUT");
                    }
                });


                return true;

            }
        });

        YeahPayAgency.getInstance().setCallbackHandler(new PayAgencyCallbackHandler() {
            @Override
            public void transcationFinished(boolean b) {
                Log.d("test", "transcationFinished: " + b + _payCallback);

                // Lua gets "<productId>|<price>" only when the transaction succeeded.
                _context.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // b is the SDK's success flag. With _proId "101" and _price 6, Lua
                        // receives "101|6", the price in the units given to pay rather than the
                        // ×100 amount sent to the SDK.
                        if (b && _payCallback > 0) {
                            ReflectionHelper.nativeCallLuaFunctionWithString(_payCallback, _proId + "|" + _price);
                        }
                    }
                });


            }
        });

        // Analytics are configured with a fixed app name and channel string. TeaAgent.onResume and
        // onPause below rely on this call having run.
        TeaAgent.init(TeaConfigBuilder.create(_context)
                .setAppName("苍云传")
                .setChannel("yeahandroid275")
                .setAid(0)
                .createTeaConfig());
        return true;
    }

    public static UnityPlayerNativeActivity getContext() {
        return _context;
    }

    /**
     * Reads a value from this app's manifest meta-data. Only NameNotFoundException is caught, and
     * in that case null is returned.
     */
    public static String getApiInfor(String key) {
        String apiInfo = null;
        try {
            ApplicationInfo appInfo = _context.getPackageManager().getApplicationInfo(_context.getPackageName(), PackageManager.GET_META_DATA);
            apiInfo = appInfo.metaData.get(key).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return apiInfo;

    }


    /**
     * A value of 0 or below hides the logo and any positive value shows it; for example, 0 sets
     * isHide to true and 1 sets it to false. The setting reaches the SDK only at the next
     * setCallback call, so call this first.
     */
    public static void setYWSDKLogoShow(int isHide) {
        if (isHide <= 0) {
            Sdk.isHide = true;
        } else {
            Sdk.isHide = false;
        }
    }

    /**
     * Lua can split this fixed list on "|" into eight feature names, each the name of a method in
     * this class.
     */
    public static String getSupportList() {

        return "login" + "|" + "pay" + "|" + "UserCenter" + "|" + "share" + "|" + "getDeviceId" + "|" + "setPayCallback" + "|" + "submitRegister" + "|" + "submitPurchase";
    }

    /**
     * This device's ANDROID_ID.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Maps index 1–4 to qqFriend, wechatFriend, qqZone and wechatZone; any other index sends an
     * empty shareType. The title and content are always "0", and every share platform is left
     * visible.
     */
    public static void share(final int index, final String imgType, final String url, final String image_url, int callback) {

        _shareCallback = callback;
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String type_Str = "";
                switch (index) {
                    case 1:
                        type_Str = "qqFriend";
                        break;
                    case 2:
                        type_Str = "wechatFriend";
                        break;
                    case 3:
                        type_Str = "qqZone";
                        break;
                    case 4:
                        type_Str = "wechatZone";
                        break;
                    default:
                        break;
                }

                ShareParam shareParam = new ShareParam();
                shareParam.imgUrl = image_url;
                shareParam.imgType = imgType;
                shareParam.shareTitle = "0";
                shareParam.shareContent = "0";
                shareParam.shareUrl = url;
                shareParam.shareType = type_Str;
                shareParam.isHideWechatFriend = false;
                shareParam.isHideWechatZone = false;
                shareParam.isHideQQFriend = false;
                shareParam.isHideQQZone = false;
                shareParam.isHideWeiboZone = false;
                shareParam.isHideWeiboFriend = false;
                YeahShareAgency.getInstance().showShareCenterDialog(shareParam);

                // The handler is replaced on each call, after the dialog request. For example,
                // type "qqFriend", finished true and result "ok" reach Lua as
                // "SHARE|qqFriend|true|ok".
                YeahShareAgency.getInstance().setCallbackHandler(new ShareAgencyCallbackHandler() {
                    @Override
                    public void userShareSucceed(String type, Boolean isFinished,String result) {
                        YeahLog.i("share result: " + type + "|" + isFinished + "|" + result);
                        _context.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                ReflectionHelper.nativeCallLuaFunctionWithString(_shareCallback, "SHARE|" + type + "|" + isFinished + "|" + result);
                            }
                        });
                    }
                });
            }
        });

    }

    public static void loadLibrary() {
    }

    /**
     * Stores the main Lua handle, then re-applies app info and package time like initSdk does, and
     * pushes the current logo flag and the Weibo credentials to the SDK.
     */
    public static void setCallback(int luaCallback) {
        _luaCallback = luaCallback;

        YeahSDK.setAppInfo(_context, null);
        String packageTime = SystemUtil.getPackageTime();
        YeahSDK.setPackageTime(packageTime);

        YeahSDK.setYWDisplayValue(isHide);
        ThirdParam thirdParam = new ThirdParam();
        thirdParam.weiboAppId = "YOUR_WEIBO_APP_ID";
        thirdParam.weiboSecret = "YOUR_WEIBO_SECRET";
        YeahSDK.setThirdInfo(thirdParam);
    }

    /**
     * This handle receives "<productId>|<price>" after each successful transaction; 0 disables it.
     */
    public static void setPayCallback(int payCallback) {
        _payCallback = payCallback;
    }

    /**
     * Opens the user center with Weibo and WeChat login hidden; the outcome arrives through
     * userLoginSucceed in the handler set by initSdk.
     */
    public static void login() {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LoginParam loginParam = new LoginParam();
                loginParam.isHideLoginWeibo = true;
                loginParam.isHideLoginWechat = true;
                YeahUserAgency.getInstance().showUserCenterDialog(loginParam);
            }
        });

    }

    /**
     * Opens the SDK's user detail dialog on the UI thread.
     */
    public static void UserCenter() {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YeahUserAgency.getInstance().showUserDetailDialog();
            }
        });

    }

    public static void logout() {

        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    public static void showToolBar() {

        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    public static void enterPlatform() {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    /**
     * Sends role data to the SDK on the UI thread. zoneID becomes serverId, and zoneName is sent
     * as userName.
     */
    public static void submitGameInfo(final String roleID, final String roleName, final int roleLevel, final String zoneID, final String zoneName, final int roleCrTime, final int dataType) {
        YeahLog.i("roleID=" + roleID);
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YeahLog.i("submitGameInfo");
                UserParam userParam = new UserParam();

                userParam.serverId = zoneID;
                userParam.userName = zoneName;
                userParam.roleId = roleID;
                userParam.roleName = roleName;
                // The SDK takes strings, so a level of 12 is sent as "12".
                userParam.roleLevel = String.valueOf(roleLevel);
                //根据实际情况，以下不分数据可传0
                userParam.vipLevel = "0";
                userParam.power = "0";
                userParam.career = "0";
                userParam.sex = "0";
                userParam.realm = "0";
                userParam.gold = "0";
                YeahUserAgency.getInstance().submitUserData(userParam);
            }
        });


        // This runs on the GL thread, apart from the UI-thread submission above, so the two have
        // no guaranteed order. Lua receives "PUSH_ACCESS_ID|<meta-data value>".
        _context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The meta-data is read twice, once for the log and once for the Lua message.
                Log.i("YEAH", "access_id======>" + Sdk.getApiInfor("XG_V2_ACCESS_ID"));
                ReflectionHelper.nativeCallLuaFunctionWithString(_luaCallback, "PUSH_ACCESS_ID|" + Sdk.getApiInfor("XG_V2_ACCESS_ID"));
            }
        });


    }

    /**
     * Asks the SDK about the pay center first, then builds the order and shows the pay dialog from
     * the SDK's callback, on the UI thread.
     */
    public static void pay(final int price, final int productID, final String productName, final String zoneID, final String UIN, final String roleID, final String roleName, final String orderNum, final String sign) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                YeahPayAgency.getInstance().shouldUsePayCenter(new ShouldUsePayCenterCallbackHandler() {
                    @Override
                    public void callback(boolean b) {
                        PayParam payParam = new PayParam();

                        payParam.userName = UIN; //用户名/用户ID
                        payParam.serverId = zoneID;         //分区ID
                        payParam.roleName = roleName;         //玩家角色名称
                        payParam.roleId = roleID;         //玩家角色ID
                        payParam.productName = productName;         //商品名称
                        // productId is always "0"; the game's numeric product id travels as
                        // orderType instead. For example, 101 becomes "101".
                        payParam.productId = "0"; //商品ID
                        payParam.orderType = productID + "";
                        // The price is multiplied by 100 before sending; for example, 6 becomes
                        // "600".
                        payParam.price = (price * 100) + "";          //购买金额 单位：分
                        payParam.attach = "0";         //游戏透传参数
                        payParam.isHideAlipay = false;
                        payParam.isHideWechat = false;
                        payParam.isHideTenpay = false;
                        payParam.isHideUnionpay = false;
                        payParam.isHidePhone = false;
                        payParam.isHideCard = false;

                        YeahPayAgency.getInstance().showPayCenterDialog(payParam);
                        // These are stored after the dialog request, and transcationFinished later
                        // reports them as "<productId>|<price>".
                        _price = price;
                        _proId = productID + "";
                    }
                });
            }
        });
    }

    public static void submitRegister() {
        Log.d("test", "submitRegister: ---");
        // Reports a successful registration to analytics under the method name "yeah".
        EventUtils.setRegister("yeah",true);
    }

    public static void submitPurchase(String proId, int price) {
        Log.d("test", "submitPurchase: " + proId + price);
        // Reports one successful purchase of proId at the given price; the other analytics fields
        // are left null.
        EventUtils.setPurchase(null,null,proId,1,null,null,true,price);
    }

    public static void exitGame() {
        _context.exitGame();
    }

    /**
     * Sets sensor landscape only when another orientation is requested, clears pending local
     * notifications, then resumes TeaAgent, which initSdk must already have initialized.
     */
    public static void onResume() {
        YeahLog.i("onResume");
        //保持横屏
        if (_context.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            _context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // 移除所有本地通知
        LocalNotificationManager.removeAllNotifications();
        TeaAgent.onResume(_context);
    }

    public static void onPause() {
        Log.i("YEAH", "onPause 1");
        // Pairs with TeaAgent.onResume in onResume.
        TeaAgent.onPause(_context);
    }

    /**
     * Every argument arrives as a string. The seconds values are parsed with Integer.valueOf on
     * the UI thread, so non-numeric text throws NumberFormatException there. Repeating is enabled
     * only when isRepeat is exactly "1"; for example, "60", "1" and "3600" fire after 60 seconds,
     * then every 3600.
     */
    public static void pushNotification(final String triggerAfterSecond, final String title, final String content,final String isRepeat,final String intervalSecond,final String sound) {
        _context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YeahLog.i(triggerAfterSecond+"|"+title+"|"+content+"|"+isRepeat+"|"+intervalSecond+"|"+sound);
                LocalNotificationManager.addNotification(Integer.valueOf(triggerAfterSecond), title, content,isRepeat.equals("1"),Integer.valueOf(intervalSecond),sound);
            }
        });
    }

    public static void onDestroy() {
        // Forwards activity teardown to the SDK.
        YeahSDK.onDestroy();
    }

    public static void onStart() {

    }

    public static void onStop() {

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards activity results unchanged so the SDK can finish flows it started, such as
        // login or payment.
        YeahSDK.onActivityResult(requestCode, resultCode, data);
    }


    public static void onNewIntent(Intent intent) {

    }
}
