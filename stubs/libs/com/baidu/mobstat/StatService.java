// Stand-in for Baidu mobile statistics: sends nothing anywhere, only writes a log line.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    public static void autoTrace(Context context) {
        Log.d(TAG, "autoTrace");
    }

    public static void setUserId(Context context, String userId) {
        Log.d(TAG, "setUserId " + userId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "onEvent " + eventId + " " + label);
    }
}
