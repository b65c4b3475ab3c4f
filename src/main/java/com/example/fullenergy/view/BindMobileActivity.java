/*
 * Links a phone number to the account identified by the token found in the extras under
 * "Wx_Token". Tapping the code button asks the presenter to send a verification code, and the
 * presenter's onCodeSent then starts a 60-second timer on that button. Submit is enabled only
 * while the code box holds more than four characters. submitBind checks both lengths again before
 * passing number, code and token to submitForm. The presenter replies through navigateTo,
 * showMessage or showToast.
 */
package com.example.fullenergy.view;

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
import com.example.fullenergy.contract.BindMobileContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.BindMobilePresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.widget.VerifyCodeTimer;

public class BindMobileActivity extends BaseActivity<BindMobileContract.BindMobilePresenter> implements BindMobileContract.BindMobileView {


    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_sm_code)
    EditText etSmCode;
    @BindView(R.id.tv_get_sm_yzm)
    TextView tvGetSmYzm;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Stays null when the intent has no extras, and is passed on to submitForm as it stands.
     */
    private String wxToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initViews() {
        presenter = new BindMobilePresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null) {
            wxToken = bundle.getString("Wx_Token");
        }

        etSmCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // The submit button follows the code length: "1234" keeps it disabled, and "12345"
                // enables it.
                if(et.toString().length()>4) {
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                }
            }
        });
    }



    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> activityClass) {
        openActivityAndFinish(activityClass);
    }

    private void submitBind() {
        String mobileStr = etMobile.getText().toString();
        // Any number shorter than 11 characters is refused with the empty-number message,
        // including a partial one such as "138".
        if(mobileStr.length()<11) {
            showShortToast("手机号不能为空");
            return;
        }

        String smCodeStr  = etSmCode.getText().toString();
        // Uses the same five-character floor the text watcher applies to the submit button.
        if(smCodeStr.length()<5) {
            showShortToast("请再次输入5位验证码");
            return;
        }

        presenter.submitForm(mobileStr, smCodeStr, wxToken);
    }

    @Override
    public void navigateTo(Class<?> activityClass, Bundle b) {
        // The current screen finishes after the target opens, so Back skips the binding form.
        openActivity(activityClass, b);
        finish();
    }

    @Override
    public void onCodeSent() {
        // Counts down 60 * 1000 ms in 1000 ms ticks on the code button itself.
        new VerifyCodeTimer(activity, tvGetSmYzm, 60 * 1000, 1000).start();
    }

    @Override
    public void showMessage(String msg) {
        // Single-button dialog whose title is the presenter's message. Its OK button only closes
        // the dialog.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_bind2)
                .setText(R.id.tv_alert_title, msg)
                .setText(R.id.tv_alert_msg, "请使用手机号登录后前往\n【我的-设置-第三方账号】中解绑微信")
                .setText(R.id.tv_alert_ok, "知道了")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
    }

    @OnClick({R.id.iv_return, R.id.tv_get_sm_yzm, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_get_sm_yzm:
                // The number goes to sendCode without the 11-character check that submitBind
                // applies.
                String mobileStr = etMobile.getText().toString();
                presenter.sendCode(mobileStr);
                break;
            case R.id.tv_submit:
                submitBind();
                break;
        }
    }

}
