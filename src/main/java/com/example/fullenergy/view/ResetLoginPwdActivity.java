/*
 * Screen where a user changes the login password by typing the old password and then the new one
 * twice. getLayoutId names the layout, initViews installs a ChangePasswordPresenter, and initData
 * sets the title and a watcher that recolours the submit button. A click on submit runs local
 * checks in submitNewPassword and passes all three strings to presenter.submitForm. showToast and
 * openActivity, which the contract requires, show a short toast or open another screen while
 * finishing this one.
 */
package com.example.fullenergy.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contract.SubmitContract;
import com.example.fullenergy.presenter.ChangePasswordPresenter;

public class ResetLoginPwdActivity extends BaseActivity<SubmitContract.SubmitPresenter> implements SubmitContract.SubmitView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.et_old_ex_pwd)
    EditText etOldExPwd;
    @BindView(R.id.et_new_ex_pwd)
    EditText etNewExPwd;
    @BindView(R.id.et_new_again)
    EditText etNewAgain;
    @BindView(R.id.tv_reset_submit)
    TextView tvResetSubmit;
    @BindView(R.id.ll_old_pwd)
    LinearLayout llOldPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_login_pwd;
    }

    @Override
    protected void initViews() {
        // The presenter must be set before any click reaches submitNewPassword, which calls
        // presenter.submitForm without a null check.
        presenter = new ChangePasswordPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("修改登录密码");

        //设置监听
        etNewAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A length above 5 means at least six characters, the same minimum that
                // submitNewPassword enforces. For example, "12345" leaves the button grey and
                // "123456" turns it green.
                if (s.toString().length() > 5){
                    tvResetSubmit.setBackgroundResource(R.drawable.bg_circle_square_green);
                } else {
                    tvResetSubmit.setBackgroundResource(R.drawable.bg_circle_square_greyd);
                }
            }
        });

    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> cls) {
        openActivityAndFinish(cls);
    }

    @OnClick({R.id.iv_return, R.id.tv_reset_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_reset_submit:
                submitNewPassword();
                break;
        }
    }

    /**
     * The checks run in order: old, new, then confirm, each needing at least six characters. The
     * first failure shows its toast and returns, so only one message appears per click. Input is
     * not trimmed, so spaces count toward the length.
     */
    private void submitNewPassword() {
        String oldPwd = etOldExPwd.getText().toString();
        if (oldPwd.length() < 6){
            showShortToast("请输入6位以上旧密码");
            return;
        }

        String newPwd = etNewExPwd.getText().toString();
        if (newPwd.length() < 6){
            showShortToast("请输入6位以上新密码");
            return;
        }

        String newPwdAgain = etNewAgain.getText().toString();
        if (newPwdAgain.length() < 6){
            showShortToast("请再次输入6位以上新密码");
            return;
        }

        // String.equals is an exact, case-sensitive match, so "abc123" against "ABC123" shows the
        // mismatch toast. The presenter is called only after all four checks pass.
        if (newPwdAgain.equals(newPwd)){
            presenter.submitForm(oldPwd,newPwd,newPwdAgain);
        } else {
            showShortToast("两次新密码不一样，请重新输入");
        }

    }
}
