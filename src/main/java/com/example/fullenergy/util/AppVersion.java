/*
 * Reads the running app's own version name and version code from the package manager, using the
 * application context. If the package lookup fails, the methods return their defaults instead of
 * throwing: an empty string for the name and 0 for the code.
 */
package com.example.fullenergy.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.example.fullenergy.app.MyApplication;

public class AppVersion {

    /**
     * 返回当前程序版本名
     */
    public static String getVersionName() {
        // Returned unchanged when the lookup throws, so a failed lookup gives "".
        String versionName = "";
        try {
            PackageManager packageManager = MyApplication.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    MyApplication.getContext().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 返回当前程序版本号
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager packageManager = MyApplication.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    MyApplication.getContext().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
