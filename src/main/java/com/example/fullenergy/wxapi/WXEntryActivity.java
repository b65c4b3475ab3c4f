/*
 * Activity that the WeChat SDK delivers login results to. onCreate and onNewIntent pass the
 * incoming intent to IWXAPI.handleIntent, which calls back into onResp or onReq. onResp closes the
 * activity in every case and, on success, forwards the authorization code to the rest of the app
 * as an EventBus TextHolder event.
 */
package com.example.fullenergy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.fullenergy.holder.TextHolder;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "", true);
        wxApi.registerApp("");

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent() return the newest one when the activity is
        // reused for another callback.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /*
     * 该方法需要实现, 否则无法接受到微信返回信息
     */
    @Override
    public void onResp(BaseResp resp) {

        // In the SDK's BaseResp.ErrCode, -2 is ERR_USER_CANCEL and -1 is ERR_COMM.
        switch (resp.errCode) {
            case -2:
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                finish();
                break;
            case -1:
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                finish();
                break;
            case 0:  //用户换取access_token的code, 仅在ErrCode为0时有效
                // The cast assumes that a successful response arriving here is a SendAuth.Resp
                // from a login request.
                EventBus.getDefault().post(new TextHolder(((SendAuth.Resp) resp).code));
                finish();
                break;

            default:
                finish();
                break;
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }
}
