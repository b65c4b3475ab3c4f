/*
 * Screen where the user enters a new login password twice for the mobile number passed in the
 * intent. A text watcher on the second field enables submit once it holds six or more characters.
 * An eye icon toggles both fields between masked and plain text. Submit checks both lengths and
 * their equality before passing the mobile number and password to the presenter, whose
 * openActivity callback opens the next screen and finishes this one.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.SetLoginPwdContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.SetLoginPwdPresenter;

public class SetLoginPwdActivity extends BaseActivity<SetLoginPwdContract.SetLoginPwdPresenter> implements SetLoginPwdContract.SetLoginPwdView {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_open_pwd)
    ImageView ivOpenPwd;

    /**
     * Taken from the "UserMobile" extra; it stays null when the intent has no extras and is passed
     * to the presenter as is.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_login_pwd;
    }

    @Override
    protected void initViews() {
        presenter = new SetLoginPwdPresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("UserMobile");
        }
        etPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length above 5 means at least six characters, the same minimum submitPassword
                // checks: "12345" keeps submit disabled, "123456" enables it; only the second
                // field is watched, so edits to the first do not change it.
                if (s.toString().length() > 5) {
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                }
            }
        });
        // The icon's selected state records whether passwords are shown; it starts in the masked
        // state.
        ivOpenPwd.setSelected(false);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clz) {
        openActivityAndFinish(clz);
    }

    @OnClick({R.id.iv_return, R.id.iv_open_pwd, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_open_pwd:
                // 切换密码明文/密文显示
                if (ivOpenPwd.isSelected()) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivOpenPwd.setSelected(false);
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivOpenPwd.setSelected(true);
                }
                // Puts the cursor back at the end of each field after its input type changes.
                etPwd.setSelection(etPwd.getText().length());
                etPwdAgain.setSelection(etPwdAgain.getText().length());
                break;
            case R.id.tv_submit:
                submitPassword();
                break;
            default:
                break;
        }
    }

    private void submitPassword() {
        String pwd = etPwd.getText().toString();
        // The checks stop at the first failure, in this order: first field too short, second field
        // too short, then mismatch; "abcdef" and "abcdeg" pass both length checks and stop at the
        // mismatch toast.
        if (pwd.length() < 6) {
            showShortToast("请输入6位以上登录密码");
            return;
        }
        String pwdAgain = etPwdAgain.getText().toString();
        if (pwdAgain.length() < 6) {
            showShortToast("请再次输入6位以上登录密码");
            return;
        }
        if (!pwdAgain.equals(pwd)) {
            showShortToast("两次密码不一致，请重新输入");
            return;
        }
        // Here pwdAgain equals pwd, so sending either gives the same result.
        presenter.submitForm(mobile, pwdAgain);
    }
}
