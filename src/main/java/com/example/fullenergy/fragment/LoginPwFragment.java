/*
 * Password login screen: the user enters a phone number and a password, can toggle the password
 * between masked and visible, and taps the button to log in. Typing in the password field turns
 * the button on or off. A tap runs login(), which saves the push registration id if none is
 * stored, checks the trimmed fields and passes them to the presenter. The presenter is created in
 * initViews, so it is set before any click can reach login(). The view callbacks show a toast or
 * move on to MainActivity.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.PasswordLoginContract;
import com.example.fullenergy.contract.PasswordLoginContract.PasswordLoginView;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.presenter.PasswordLoginPresenter;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.MainActivity;

public class LoginPwFragment extends BaseFragment<PasswordLoginContract.PasswordLoginPresenter> implements PasswordLoginView {
    @BindView(R.id.et_login_admin)
    EditText etLoginAdmin;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.bt_get_sm)
    TextView btGetSm;
    @BindView(R.id.iv_open_pwd)
    ImageView ivOpenPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_password;
    }

    @Override
    protected void initViews() {
        presenter = new PasswordLoginPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns on at six or more characters, counting spaces. login() trims
                // first, so "12345 " turns the button on but is then rejected as too short.
                if (s.length() > 5) {
                    btGetSm.setEnabled(true);
                } else {
                    btGetSm.setEnabled(false);
                }
            }
        });
        // Starts unselected, which onViewClicked reads as the masked state.
        ivOpenPwd.setSelected(false);
    }

    public static LoginPwFragment newInstance() {
        Bundle args = new Bundle();
        LoginPwFragment fragment = new LoginPwFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> clazz) {
        // Always opens MainActivity through openActivityAndFinish, whatever class is passed in.
        openActivityAndFinish(MainActivity.class);
    }

    private void login() {
        //极光推送注册id
        if (TextUtils.isEmpty(PrefUtils.getString("JPushRegistrationID"))) {
            PrefUtils.putString("JPushRegistrationID", JPushInterface.getRegistrationID(getAttachedContext()));
        }
        String admin = etLoginAdmin.getText().toString().trim();
        String password = etLoginPwd.getText().toString().trim();

        // Only a minimum length is checked, so a 12-character entry passes. The phone is checked
        // first, so at most one toast appears per tap.
        if (admin.length() < 11) {
            showShortToast("请输入11位手机号码");
        } else if (password.length() < 6) {
            showShortToast("请输入6位以上密码");
        } else {
            presenter.login(admin, password);
        }

    }

    @OnClick({R.id.bt_get_sm, R.id.iv_open_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get_sm:
                login();
                break;
            case R.id.iv_open_pwd:
                // Selected means the password is currently visible. This branch switches it back
                // to a masked text field, and the else branch makes it visible.
                if (ivOpenPwd.isSelected()) {
                    etLoginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivOpenPwd.setSelected(false);
                } else {
                    etLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivOpenPwd.setSelected(true);
                }
                // Puts the cursor back at the end of the text after the input type changes.
                etLoginPwd.setSelection(etLoginPwd.getText().length());
                break;
        }
    }
}
