/*
 * Handles broadcasts from the push SDK by matching the intent action against fixed action strings
 * and logging the payload for each known one. A tapped notification does more: its extras JSON is
 * read, and a "type" of "1" starts the card pack screen. Any exception thrown while handling is
 * caught and printed, so the receiver returns normally.
 */
package com.example.fullenergy.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.fullenergy.view.CardPackActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			
			// Actions are tested in order. The first match wins, and anything unmatched falls
			// through to the final log line.
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
				LogUtil.debug(TAG, "[MyReceiver] 接收Registration Id : " + regId);
				
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				LogUtil.debug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
        
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				String extras = bundle.getString("cn.jpush.android.EXTRA");
				LogUtil.debug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID") +":"+extras);

			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				String extras = bundle.getString("cn.jpush.android.EXTRA");
				LogUtil.debug(TAG, "[MyReceiver] 用户点击打开了通知" + extras);

				try {
					// The extras string must be a JSON object with a string "type" field. If
					// parsing fails or the field is missing, the JSONException is caught and
					// nothing opens.
					JSONObject json = new JSONObject(extras);
					String type = json.getString("type");

					if (type.equals("1")) {// type 1 opens the card pack
						Intent cardPackIntent = new Intent(context, CardPackActivity.class);
						// Starting an activity from a receiver's context requires
						// FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
						cardPackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(cardPackIntent);
					}
				} catch (JSONException e) {
				}
				
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				LogUtil.debug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
		  
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// Defaults to false when the extra is absent.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				LogUtil.warn(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		  
			} else {
				LogUtil.debug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e){
			e.printStackTrace();
		}

	}
}
