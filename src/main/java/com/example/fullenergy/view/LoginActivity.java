/*
 * Login screen: it reads a phone number and a password, checks them on the device, and passes them
 * to a MobileLoginPresenter with submitForm. The forget-password and register links open their
 * pages through the presenter's openPage. The return button and the back key both open
 * MainActivity through openActivityAndFinish. The presenter reports back through showToast and
 * openActivity, which forward to BaseActivity helpers.
 */
package com.example.fullenergy.view;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.MobileLoginContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.MobileLoginPresenter;
import com.example.fullenergy.util.NetworkUtils;
import com.example.fullenergy.util.PrefUtils;

public class LoginActivity extends BaseActivity<MobileLoginContract.MobileLoginPresenter> implements MobileLoginContract.MobileLoginView {

    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_login_admin)
    EditText etLoginAdmin;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.bt_login_submit)
    TextView btLoginSubmit;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected void initViews() {
        // onViewClicked and attemptLogin both dereference presenter, so it must be set before the
        // first click is handled.
        presenter = new MobileLoginPresenter();
    }

    @Override
    protected void initData() {
        // Every stored preference is cleared when this screen initialises its data, including any
        // saved JPushRegistrationID, which attemptLogin then fetches again.
        PrefUtils.clearPreferences();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void openActivity(Class<?> cls) {
        launchActivity(cls);
    }

    @OnClick({R.id.iv_return, R.id.tv_forget_pwd, R.id.bt_login_submit, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                openActivityAndFinish(MainActivity.class);
                break;
            case R.id.tv_forget_pwd://忘记密码
                StatService.onEvent(activity, "YQ0002", "点击按钮");
                presenter.openPage(ForgetPwdActivity.class);
                break;
            case R.id.tv_register://注册
                StatService.onEvent(activity, "YQ0001", "点击按钮");
                presenter.openPage(RegisterActivity.class);
                break;
            case R.id.bt_login_submit:
                attemptLogin();
                break;
        }
    }

    private void attemptLogin() {
        // The JPush id is stored only when the stored value is empty. After initData has cleared
        // preferences, the first login attempt saves it again.
        if (TextUtils.isEmpty(PrefUtils.getString("JPushRegistrationID")))
        PrefUtils.putString("JPushRegistrationID",JPushInterface.getRegistrationID(this));
        String admin = etLoginAdmin.getText().toString().trim();
        String pwd = etLoginPwd.getText().toString().trim();
        // Only the length is checked, after trimming. " 1234567890 " trims to 10 characters and is
        // rejected, while any 11 or more characters pass, digits or not.
        if (admin.length() < 11) {
            showShortToast("请输入11位手机号码");
            return;
        }
        // A 5-character password stops here and a 6-character one passes. The length check comes
        // before the network check, so input errors show even when offline.
        if (pwd.length() < 6) {
            showShortToast("请输入6位以上密码");
            return;
        }
        if (!NetworkUtils.isConnected()) {
            showShortToast("网络未连接，请稍后再试");
            return;
        }
        // Reached only when all three checks pass; the presenter receives the trimmed values.
        presenter.submitForm(admin, pwd);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish never runs.
        // openActivityAndFinish handles leaving instead.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            openActivityAndFinish(MainActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
