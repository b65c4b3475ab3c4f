/*
 * Final step of a password reset. It takes the mobile number from the launching intent's extras
 * and a new password typed twice, and after local checks passes the number and password to
 * ResetPasswordPresenter.submitForm. The return icon opens NewLoginActivity and finishes this
 * screen, while the return-pre text only finishes it. showToast and openActivity pass toasts and
 * navigation through to the base class.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contract.ResetPwdContract;
import com.example.fullenergy.presenter.ResetPasswordPresenter;

public class ResetPwdActivity extends BaseActivity<ResetPwdContract.ResetPwdPresenter> implements ResetPwdContract.ResetPwdView {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_reset_pwd)
    EditText etResetPwd;
    @BindView(R.id.et_reset_pwd_again)
    EditText etResetPwdAgain;
    @BindView(R.id.bt_reset_pwd_submit)
    TextView btResetPwdSubmit;
    @BindView(R.id.tv_return_pre)
    TextView tvReturnPre;

    /**
     * Stays null if the intent has no extras or no "ResetPwdMobile" key; submitReset passes it on
     * even then.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initViews() {
        presenter = new ResetPasswordPresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mobile = bundle.getString("ResetPwdMobile");
        }
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> cls) {
        openActivityAndFinish(cls);
    }

    @OnClick({R.id.iv_return, R.id.bt_reset_pwd_submit, R.id.tv_return_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                openActivityAndFinish(NewLoginActivity.class);
                break;
            case R.id.bt_reset_pwd_submit:
                submitReset();
                break;
            case R.id.tv_return_pre:
                finish();
                break;
        }
    }

    private void submitReset() {
        String resetPwd = etResetPwd.getText().toString();
        String resetPwdAgain = etResetPwdAgain.getText().toString();

        // A length above 5 means at least six characters, and only the first field's length is
        // checked, since a matching second field must be the same. For example, "12345" gets the
        // length toast before any mismatch check.
        if (resetPwd.length()>5){
            if (resetPwdAgain.equals(resetPwd)){
                presenter.submitForm(mobile,resetPwd);
            } else {
                showShortToast("两次密码不一样");
            }
        } else {
            showShortToast("请输入6位以上密码");
        }
    }
}
