/*
 * Screen for entering a code sent to a mobile number. initData reads the number from the intent,
 * shows it, and starts a 60-second countdown on the resend text. Each completed code from the
 * SmInputView then goes to the presenter's loginWithCode. Tapping the resend text asks the
 * presenter to send again, and the countdown restarts only when the presenter calls onCodeSent.
 * Both navigation callbacks finish this screen after launching.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.SmsLoginContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.SmsLoginPresenter;
import com.example.fullenergy.widget.SmInputView;
import com.example.fullenergy.widget.VerifyCodeTimer;

public class SmInputActivity extends BaseActivity<SmsLoginContract.SmsLoginPresenter> implements SmsLoginContract.SmsLoginView {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.tv_sm_mobile)
    TextView tvSmMobile;
    @BindView(R.id.tv_get_sm)
    TextView tvGetSm;
    @BindView(R.id.siv_input_code)
    SmInputView sivInputCode;

    /**
     * Starts empty; when extras exist it is replaced by the "Sm_Login_Mobile" value, which is null
     * if that key is absent.
     */
    private String mobile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_sm;
    }

    @Override
    protected void initViews() {
        presenter = new SmsLoginPresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("Sm_Login_Mobile");
            tvSmMobile.setText("验证码已发送至+86 " + mobile);
            // 60 * 1000 ms at 1000 ms steps gives 60 ticks; the timer starts here only when extras
            // exist.
            new VerifyCodeTimer(activity, tvGetSm, 60 * 1000, 1000, "重新获取验证码").start();
        }
        sivInputCode.setListener(new SmInputView.OnCodeCompleteListener() {
            @Override
            public void onComplete(String code) {
                // Reads the mobile field at completion time, so it uses whatever initData stored.
                presenter.loginWithCode(mobile, code);
            }
        });
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clz) {
        openActivityAndFinish(clz);
    }

    @Override
    public void onCodeSent() {
        // A new timer is created on each successful send rather than reusing the first one.
        new VerifyCodeTimer(activity, tvGetSm, 60 * 1000, 1000, "重新获取验证码").start();
    }

    @OnClick({R.id.iv_return, R.id.tv_get_sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_get_sm:
                // Only requests a resend; the countdown restarts in onCodeSent.
                presenter.sendCode(mobile);
                break;
            default:
                break;
        }
    }

    @Override
    public void navigateTo(Class<?> clz, Bundle bundle) {
        // Unlike openActivity, this passes a bundle and finishes explicitly after launching.
        openActivity(clz, bundle);
        finish();
    }
}
