package com.example.fullenergy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.example.fullenergy.holder.TextHolder;
import com.tencent.a.a.b.a;
import com.tencent.a.a.b.b;
import com.tencent.a.a.f.c;
import com.tencent.a.a.f.d;
import com.tencent.a.a.f.f;

public class WXEntryActivity extends Activity implements d {

    private c wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = f.a(this, "", true);
        wxApi.a("");

        Intent intent = getIntent();
        wxApi.a(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.a(intent, this);
    }

    /*
     * 该方法需要实现, 否则无法接受到微信返回信息
     */
    @Override
    public void a(b resp) {

        switch (resp.a) {
            case -2:
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                finish();
                break;
            case -1:
                Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG).show();
                finish();
                break;
            case 0:  //用户换取access_token的code, 仅在ErrCode为0时有效
                org.greenrobot.eventbus.c.a().c(new TextHolder(((com.tencent.a.a.d.c.b) resp).e));
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void a(a req) {
    }
}
