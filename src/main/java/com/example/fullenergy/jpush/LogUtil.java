/*
 * Thin static wrappers that forward a tag and message to Android's debug and warning log levels.
 */
package com.example.fullenergy.jpush;

import android.util.Log;

/**
 * 日志输出类
 */
public class LogUtil {

	public static void debug(String TAG, String str){
		Log.d(TAG, str);
	}

	public static void warn(String TAG, String str){
		Log.w(TAG, str);
	}

}
