/*
 * Static read and write helpers over one private SharedPreferences file, which is opened lazily
 * from the application context on first use. Every write uses its own editor and commit, so the
 * value is stored synchronously before the call returns. Reads return the caller's default when
 * the key is absent.
 */
package com.example.fullenergy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.fullenergy.app.MyApplication;

/**
 * 处理SharedPreferences工具类
 */
public class PrefUtils {


    /**
     * Cached after the first getPrefs call and shared by every helper.
     */
    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = MyApplication.getContext().getSharedPreferences("FullEnergy", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Wipes every key except the Agreement flag and CheckTime. Both are read before the editor is
     * created and written back in the same commit. The editor applies clear before the puts, so
     * these two keys survive.
     */
    public static void clearPreferences() {
        //保留是否同意了用户协议
        SharedPreferences prefs = getPrefs();
        boolean agreement = prefs.getBoolean("Agreement", false);
        Long checkTime = getLong("CheckTime", 0L);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.putBoolean("Agreement", agreement);
        editor.putLong("CheckTime", checkTime);
        editor.commit();
    }

    public static void putString(String name, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(name, value);
        editor.commit();
    }

    public static String getString(String name) {
        return getPrefs().getString(name, "");
    }

    public static String getString(String name, String def) {
        return getPrefs().getString(name, def);
    }


    public static void putBoolean(String name, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public static boolean getBoolean(String name, boolean def) {
        return getPrefs().getBoolean(name, def);
    }


    public static void putLong(String name, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(name, value);
        editor.commit();
    }

    public static long getLong(String name, long def) {
        return getPrefs().getLong(name, def);
    }


    public static void putInt(String name, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public static int getInt(String name, int def) {
        return getPrefs().getInt(name, def);
    }


    /**
     * Cookies are stored as a single string under the Cookies key. getCookies falls back to the
     * one-argument getString default when none is saved.
     */
    public static void setCookies(String val) {
        putString("Cookies", val);
    }

    public static String getCookies() {
        return getString("Cookies");
    }


}
