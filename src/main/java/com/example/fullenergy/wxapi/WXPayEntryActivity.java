/*
 * Activity that the WeChat SDK delivers payment results to, using the same handleIntent flow as
 * the login entry activity. A successful payment posts EnabledHolder(true) on EventBus for
 * listeners elsewhere in the app and shows a toast. User cancel and general errors only show a
 * toast, and each of these three cases closes the activity.
 */
package com.example.fullenergy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.fullenergy.holder.EnabledHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The false argument turns off the SDK's signature check, which the login entry activity
        // turns on.
        wxApi = WXAPIFactory.createWXAPI(this, "", false);
        wxApi.registerApp("");

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Error codes other than 0, -1 and -2 leave the activity open, unlike the three handled
        // cases.
        switch (resp.errCode) {
            case -2:
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                finish();
                break;
            case -1:
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                finish();
                break;

            case 0:
                EventBus.getDefault().post(new EnabledHolder(true));
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
