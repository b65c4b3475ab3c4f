/*
 * SMS-code login entry. PhoneNumberWatcher formats the phone field as the user types. A clear icon
 * shows while the field has text, and the get-code button is enabled only when the text is exactly
 * 13 characters long. A tap removes the spaces from the number and passes it to
 * presenter.sendCode. When the code has been sent, onCodeSent opens SmInputActivity with the
 * mobile number in a bundle.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.SmsCodeContract;
import com.example.fullenergy.contract.SmsCodeContract.SmsCodeView;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.presenter.SmsCodePresenter;
import com.example.fullenergy.view.SmInputActivity;
import com.example.fullenergy.widget.PhoneNumberWatcher;

public class LoginSmFragment extends BaseFragment<SmsCodeContract.SmsCodePresenter> implements SmsCodeView {
    @BindView(R.id.et_login_admin)
    EditText etLoginAdmin;
    @BindView(R.id.iv_clean_et)
    ImageView ivCleanEt;
    @BindView(R.id.bt_get_sm)
    TextView btGetSm;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sm;
    }

    @Override
    protected void initViews() {
        presenter = new SmsCodePresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The length checks below count the field's text as it stands, including any spaces the
        // formatter adds.
        PhoneNumberWatcher.attach(etLoginAdmin);
        etLoginAdmin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                // The clear icon is removed from the layout with GONE when the field is empty, and
                // shown again as soon as any text appears.
                if (len > 0) {
                    ivCleanEt.setVisibility(View.VISIBLE);
                } else {
                    ivCleanEt.setVisibility(View.GONE);
                }
                // Exact length, not a minimum. For example, 11 digits with two spaces is 13 and
                // turns the button on. A 12th digit makes it 14 and turns it off.
                if (len == 13) {
                    btGetSm.setEnabled(true);
                } else {
                    btGetSm.setEnabled(false);
                }
            }
        });
    }

    public static LoginSmFragment newInstance() {
        Bundle args = new Bundle();
        LoginSmFragment fragment = new LoginSmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCodeSent(String mobile) {
        Bundle bundle = new Bundle();
        // The number is passed on exactly as the presenter returned it, under this key.
        bundle.putString("Sm_Login_Mobile", mobile);
        openActivity(SmInputActivity.class, bundle);
    }

    @OnClick({R.id.iv_clean_et, R.id.bt_get_sm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_et:
                // Setting the text to empty fires afterTextChanged with length 0, which hides the
                // icon and disables the button.
                etLoginAdmin.setText("");
                break;
            case R.id.bt_get_sm:
                // Every space is removed, so "138 0013 8000" is sent as the 11 characters
                // "13800138000".
                String mobile = etLoginAdmin.getText().toString().replaceAll(" ", "");
                presenter.sendCode(mobile);
                break;
        }
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> clazz) {
    }
}
