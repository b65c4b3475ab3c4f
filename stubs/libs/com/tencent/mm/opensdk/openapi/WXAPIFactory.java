// Stand-in for the WeChat SDK and app: sign-in answers "agreed" with an auth code "<openid>.<nonce>"; pay answers unpaid unless a test says so.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.UUID;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "wxstandin.type";
    private static final String EXTRA_ERR_CODE = "wxstandin.errCode";
    private static final String EXTRA_CODE = "wxstandin.code";
    private static final String TYPE_AUTH = "auth";
    private static final String TYPE_PAY = "pay";

    private static volatile String openId = "wx_openid_1";
    private static volatile boolean paid;

    /** Test hook: the WeChat account the stand-in is signed in as (the openid in auth codes). */
    public static void setOpenIdForTest(String id) {
        openId = id;
    }

    /** Test hook: true makes pay requests answer paid (errCode 0); off by default. */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            Log.d("WXAPIFactory", "registerApp " + appId);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // The answer comes back at once, by starting the app's own entry activity. The WeChat
            // SDK instead hands the request to the WeChat app, and sendReq returns false when that
            // app cannot take it.
            Intent intent = new Intent();
            if (req instanceof SendAuth.Req) {
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
                intent.putExtra(EXTRA_TYPE, TYPE_AUTH);
                intent.putExtra(EXTRA_ERR_CODE, 0);
                // Scope and state are dropped, so no state comes back. WeChat echoes the request's
                // state in SendAuth.Resp.
                intent.putExtra(EXTRA_CODE, openId + "." + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
            } else if (req instanceof PayReq) {
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(EXTRA_TYPE, TYPE_PAY);
                intent.putExtra(EXTRA_ERR_CODE, paid ? 0 : -2);
            } else {
                return false;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
            BaseResp resp;
            if (TYPE_AUTH.equals(type)) {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_CODE);
                resp = authResp;
            } else if (TYPE_PAY.equals(type)) {
                resp = new BaseResp();
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            handler.onResp(resp);
            return true;
        }
    }
}
