/*
 * Runs the login screen, which holds two stacked fragments in fl_container: code
 * login/registration at index 0 and password login at index 1. One fragment is shown at a time,
 * and the mode label toggles between them. On start it wipes preferences, asks the presenter to
 * sync server time, restores or creates the fragments, registers for EventBus and stores the JPush
 * registration id. WeChat login sends an auth request; the result comes back through EventBus to
 * onGetWxLoginEvent, which hands it to the presenter. Both the back key and the return button go
 * to MainActivity and close this screen.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.WxLoginContract;
import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.holder.TextHolder;
import com.example.fullenergy.presenter.WxLoginPresenter;
import com.example.fullenergy.util.MapNavigator;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.fragment.LoginPwFragment;
import com.example.fullenergy.fragment.LoginSmFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewLoginActivity extends BaseActivity<WxLoginContract.WxLoginPresenter> implements WxLoginContract.WxLoginView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_login_mode)
    TextView tvLoginMode;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_agreement)
    TextView tvPrivacyAgreement;
    @BindView(R.id.ll_wx_login)
    LinearLayout llWxLogin;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Created on each WeChat tap and used only to send that request.
     */
    private IWXAPI wxApi;
    /**
     * Index 0 is code login and index 1 is password login; switchLoginMode relies on this order.
     */
    private SupportFragment[] fragments = new SupportFragment[2];
    private int loginMode; //当前的登录方式  1验证码登录/注册  2密码登录

    @Override
    protected void initViews() {
        presenter = new WxLoginPresenter();
    }

    @Override
    protected void initData() {
        // Preferences are cleared before the JPush id is stored at the end of initData, so that id
        // survives the wipe.
        PrefUtils.clearPreferences();
        presenter.syncServerTime();

        // Found when the activity is recreated while the fragment manager still holds the
        // fragments; the existing instances are reused instead of being added twice.
        SupportFragment fragment = findFragment(LoginSmFragment.class);
        if (fragment == null) {
            fragments[0] = LoginSmFragment.newInstance();
            fragments[1] = LoginPwFragment.newInstance();
            // Start index 0 makes the code-login fragment the one shown first.
            loadMultipleRootFragment(R.id.fl_container,0,fragments[0], fragments[1]);
        } else {
            fragments[0] = fragment;
            fragments[1] = findFragment(LoginPwFragment.class);
        }
        // Always starts in code mode; the check below moves it to password mode when that fragment
        // was the visible one.
        loginMode = 1;
        // A recreated screen keeps the fragment that was shown; password mode brings its label back.
        if (fragment != null && fragments[0].isHidden()) {
            switchLoginMode(1);
        }

        // Registered here and unregistered in onDestroy, so WeChat results reach onGetWxLoginEvent
        // only while the screen is alive.
        EventBus.getDefault().register(this);

        PrefUtils.putString("JPushRegistrationID", JPushInterface.getRegistrationID(this));
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> cls) {
        launchActivity(cls);
    }

    @Override
    public void navigateTo(Class<?> cls, Bundle bundle) {
        // Finishes after opening the target, so going back does not return to login.
        openActivity(cls, bundle);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to MainActivity, like the return button; other keys keep their default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //按下的如果是 回退 请处理自己的逻辑
            openActivityAndFinish(MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @OnClick({R.id.iv_return, R.id.tv_login_mode, R.id.tv_forget_pwd,
            R.id.tv_privacy_agreement, R.id.tv_user_agreement, R.id.ll_wx_login
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                openActivityAndFinish(MainActivity.class);
                break;
            case R.id.tv_login_mode:
                // Passes the current mode, and switchLoginMode flips it.
                switchLoginMode(loginMode);
                break;
            case R.id.tv_forget_pwd:
                StatService.onEvent(activity, "YQ0002", "点击按钮");
                presenter.openPage(ForgetPwdActivity.class);
                break;
            case R.id.tv_privacy_agreement:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("Title", "隐私协议");
                // Both agreement pages are paths under AppConfig.BASE_URL.
                privacyBundle.putString("Url", AppConfig.BASE_URL + "page/xieyi_1.html");
                openActivity(AgreementActivity.class, privacyBundle);
                break;
            case R.id.tv_user_agreement:
                Bundle agreementBundle = new Bundle();
                agreementBundle.putString("Title", "用户协议");
                agreementBundle.putString("Url", AppConfig.BASE_URL + "page/xieyi.html");
                openActivity(AgreementActivity.class, agreementBundle);
                break;
            case R.id.ll_wx_login:
                loginWithWeChat();
                break;
            default:
                break;
        }
    }

    private void loginWithWeChat() {
        // Checks that the WeChat package is installed before touching the SDK; without it, only a
        // toast is shown.
        boolean installed = MapNavigator.isPackageInstalled(activity, "com.tencent.mm");
        if (installed) {
            wxApi = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for access to the user's profile along with the auth
            // code.
            req.scope = "snsapi_userinfo";
            req.state = "fullenergy_example_com";
            wxApi.sendReq(req);
        } else {
            showShortToast("未安装微信，请先安装微信");
        }
    }

    /**
     * The parameter is the current mode and shadows the field. For example, with mode 1 (code
     * login) the field becomes 2, the password fragment is shown and the label names the code
     * mode; passing 2 reverses this. Any other value changes nothing.
     */
    private void switchLoginMode(int loginMode) {
        switch (loginMode) {
            case 1:
                this.loginMode = 2;
                tvLoginMode.setText("验证码登录/注册");
                tvForgetPwd.setVisibility(View.VISIBLE);
                showHideFragment(fragments[1], fragments[0]);
                break;
            case 2:
                this.loginMode = 1;
                tvLoginMode.setText("密码登录");
                tvForgetPwd.setVisibility(View.GONE);
                showHideFragment(fragments[0], fragments[1]);
                break;
        }
    }

    /**
     * The WeChat result arrives as a TextHolder on the main thread. Its value is handed to the
     * presenter as the WeChat auth code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWxLoginEvent(TextHolder holder) {
        presenter.loginByWxCode(holder.getValue());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

}
