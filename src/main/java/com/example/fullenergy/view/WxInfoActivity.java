/*
 * Shows whether the account is linked to WeChat and lets the user link or unlink it. initData asks
 * the presenter for the link state, which comes back through showWxInfo and sets bindState. A tap
 * on the row then either opens an unlink confirmation that calls presenter.unbindWx, or sends a
 * WeChat authorization request. TextHolder events from EventBus, received between initData and
 * onDestroy, pass their value to presenter.bindWx.
 */
package com.example.fullenergy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.WxInfoContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.WxInfoBean;
import com.example.fullenergy.holder.TextHolder;
import com.example.fullenergy.presenter.WxBindPresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.MapNavigator;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WxInfoActivity extends BaseActivity<WxInfoContract.WxInfoPresenter> implements WxInfoContract.WxInfoView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.ll_wx_info)
    LinearLayout llWxInfo;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    /**
     * Link state from the server: 1 means linked and 2 means not linked. It stays 0 until
     * showWxInfo has run, and a tap acts only on 1 or 2.
     */
    private int bindState;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_info;
    }

    @Override
    protected void initViews() {
        // initData calls the presenter, so this must have run first.
        presenter = new WxBindPresenter();
    }


    @Override
    protected void initData() {
        tvBarTitle.setText("第三方账号");

        presenter.loadWxInfo();//进去页面后先加载微信绑定信息接口
        // Registration comes after the load request, and TextHolder events posted before this line
        // are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);

    }

    @Override
    public void openActivity(Class<?> clazz) {
        launchActivity(clazz);

    }


    //页面点击的监听
    @OnClick({R.id.iv_return, R.id.ll_wx_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //页面返回
            case R.id.iv_return:
                finish();
                break;

            //绑定微信
            case R.id.ll_wx_info:
                onBindClicked();//点击微信绑定
                break;
        }
    }

    //点击绑定微信
    private void onBindClicked() {
        //表示已经绑定微信，点击解绑
        if (bindState == 1) {
            showUnbindDialog();//解绑
        } else if (bindState == 2) {//表示还没绑定微信，点击授权绑定
            launchWeChatLogin();//唤起微信授权
        }
    }

    private void launchWeChatLogin() {
        // The check uses WeChat's package name. Without the app installed, the user gets a toast
        // and no request is sent.
        boolean installed = MapNavigator.isPackageInstalled(activity, "com.tencent.mm");//通过微信的包名来判断是否安装了微信
        if (installed) {
            // 获取微信接口实例
            IWXAPI wxApi = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID");
            // 将该app注册到微信
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();  //send oauth request
            // snsapi_userinfo is the WeChat OAuth scope for the user's profile. The state is a
            // fixed string sent along with the request.
            req.scope = "snsapi_userinfo";
            req.state = "fullenergy_example_com";
            // sendReq hands the request to WeChat, and no response comes back through this method.
            wxApi.sendReq(req);
        } else {
            showShortToast("未安装微信，请先安装微信");
        }
    }

    //dialog提示解绑微信
    private void showUnbindDialog() {
        //使用公共的dialog
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_no_title2)
                .setText(R.id.tv_alert_msg, "确定解除与该微信的绑定吗？")
                .setText(R.id.tv_alert_ok, "解除绑定")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        //点击解绑
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用接口
                presenter.unbindWx();
                dialog.dismiss();//dismiss：使dialog消失  关闭dialog
            }
        });
        //点击取消按钮
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    //调用接口成功后网络接口返回值
    @Override
    public void showWxInfo(WxInfoBean wxInfo) {
        // Values other than 1 or 2 leave the label as it was.
        bindState = wxInfo.getBind_weChat();//获得后台返回的值，1代表绑定，2代表没绑定
        if (bindState == 1) {
            tvWxName.setText(wxInfo.getNickname());
        } else if (bindState == 2) {
            tvWxName.setText("未绑定");
        }
    }

    /**
     * Handles TextHolder events on the main thread and passes the value to bindWx unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWxLoginEvent(TextHolder holder) {
        presenter.bindWx(holder.getValue());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData and stops events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
