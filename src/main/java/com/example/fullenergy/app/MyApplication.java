/*
 * Sets up the app process in two stages. Android calls attachBaseContext before onCreate, so
 * Sophix is configured and initialized there first, and on versions below Android P the finalizer
 * watchdog daemon is stopped by reflection. onCreate then saves the instance for the static
 * getContext, asks the already-initialized Sophix for a new patch, starts JPush and stores its
 * registration id through PrefUtils, and starts Bugly and Baidu statistics. The four coordinate
 * strings are static, so any class can read or write them through the accessors, and each stays
 * null until its setter runs.
 */
package com.example.fullenergy.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.util.PrefUtils;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
    <p>自定义Application，保存全局上下文并负责第三方SDK的初始化。</p>

    <p>在方法{@link #onCreate()}中查询Sophix补丁，并完成极光推送、腾讯Bugly和百度统计的初始化，
   在{@link #attachBaseContext(Context)}中初始化Sophix热更新，
   并在Android 9.0以下通过{@link #stopWatchDog()}停止{@code FinalizerWatchdogDaemon}守护线程。</p>

    <p>同时通过静态变量保存若干全局字符串。</p>
*/
public class MyApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate, so getContext() returns null if it is called earlier, for
     * example from attachBaseContext.
     */
    private static Context context;
    /**
     * These four fields are neither volatile nor guarded by a lock. They hold text as given and
     * are never parsed here.
     */
    private static String userLongitude;
    private static String userLatitude;
    private static String cabinetLongitude;
    private static String cabinetLatitude;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // This works only because initSophix has already run in attachBaseContext.
        SophixManager.getInstance().queryAndLoadNewPatch();

        JPushInterface.init(this);
        // The id is read right after init and saved under the key JPushRegistrationID.
        PrefUtils.putString("JPushRegistrationID", JPushInterface.getRegistrationID(this));

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        StatService.autoTrace(this);
    }

    public static Context getContext() {
        return context;
    }

    public static String getUserLongitude() {
        return userLongitude;
    }

    public static void setUserLongitude(String userLongitude) {
        MyApplication.userLongitude = userLongitude;
    }

    public static String getUserLatitude() {
        return userLatitude;
    }

    public static void setUserLatitude(String userLatitude) {
        MyApplication.userLatitude = userLatitude;
    }

    public static String getCabinetLongitude() {
        return cabinetLongitude;
    }

    public static void setCabinetLongitude(String cabinetLongitude) {
        MyApplication.cabinetLongitude = cabinetLongitude;
    }

    public static String getCabinetLatitude() {
        return cabinetLatitude;
    }

    public static void setCabinetLatitude(String cabinetLatitude) {
        MyApplication.cabinetLatitude = cabinetLatitude;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first, because initSophix uses getPackageManager and getPackageName,
        // which need the base context.
        super.attachBaseContext(base);
        initSophix();
        stopWatchDog();
    }

    private void initSophix() {
        // This default stays in place if the package lookup throws, since the catch block is
        // empty.
        String appVersion = "1.0.0";
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Every setting must be applied before initialize(), which ends the chain.
        SophixManager.getInstance().setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_SOPHIX_APP_ID", "YOUR_SOPHIX_APP_SECRET", "YOUR_SOPHIX_RSA_PRIVATE_KEY")
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(int mode, int code, String info, int handlePatchVersion) {
                        // Only status code 12 takes action, and it kills the process through
                        // Sophix. Code 1 and every other code fall through and do nothing.
                        if (code == 1) {
                        } else if (code == 12) {
                            SophixManager.getInstance().killProcessSafely();
                        }
                    }
                }).initialize();
    }

    /**
     * The flag is volatile so that a later call on any thread sees it and returns early. It is set
     * before the reflection runs, so an attempt that fails is never retried.
     */
    private static volatile boolean watchdogStopped = false;

    // 通过反射停止 FinalizerWatchdogDaemon，仅在 Android P 以下且只执行一次
    public static void stopWatchDog() {
        // On API 28 and above the method returns without touching the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Log.w("zza", "stopWatchDog, do not support after Android P, just return");
            return;
        }
        if (watchdogStopped) {
            Log.w("zza", "stopWatchDog, already stopped, just return");
            return;
        }
        watchdogStopped = true;
        Log.w("zza", "stopWatchDog, try to stop watchdog");
        try {
            Class<?> clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            // INSTANCE is a static field, so it is read with a null receiver.
            Object object = field.get(null);
            try {
                // The first approach nulls the thread field that the superclass declares on that
                // instance.
                Field threadField = clazz.getSuperclass().getDeclaredField("thread");
                threadField.setAccessible(true);
                threadField.set(object, null);
            } catch (Throwable t) {
                Log.e("zza", "stopWatchDog, set null occur error:" + t);
                t.printStackTrace();
                try {
                    // The fallback runs only if nulling the field throws. It then calls the
                    // superclass's no-argument stop method.
                    Method stopMethod = clazz.getSuperclass().getDeclaredMethod("stop");
                    stopMethod.setAccessible(true);
                    stopMethod.invoke(object);
                } catch (Throwable e) {
                    Log.e("zza", "stopWatchDog, stop occur error:" + e);
                    e.printStackTrace();
                }
            }
        } catch (Throwable t) {
            Log.e("zza", "stopWatchDog, get object occur error:" + t);
            t.printStackTrace();
        }
    }

}
