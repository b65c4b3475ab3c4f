// Stand-in for the JPush push service client: no server; the registration id is made once and kept in the app's own preferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS_NAME = "jpush_standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static void init(Context context) {
        Log.d(TAG, "init, registration id " + getRegistrationID(context));
    }

    /**
     * Unlike JPush, which gets the id from its server, this stub makes a random local id on first
     * call.
     */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).commit();
        }
        return id;
    }

    public static void deleteAlias(Context context, int sequence) {
        Log.d(TAG, "deleteAlias, sequence " + sequence);
    }
}
