/*
 * Resets the exchange password for the signed-in account. The screen shows the stored mobile
 * number partly masked, optionally shows an image captcha, requests an SMS code and submits the
 * new password typed twice. Whether the captcha row appears is read once into imgYzmFlag in
 * initData, and requestSmsCode checks and sends the image code only when that flag is "1". The
 * presenter answers through showCaptcha, onCodeSent and onPasswordReset, which opens SetActivity
 * and finishes this screen.
 */
package com.example.fullenergy.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.contract.CaptchaVerifyContract;
import com.example.fullenergy.presenter.AccountPresenter;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.widget.VerifyCodeTimer;

public class FindExPwdActivity extends BaseActivity<CaptchaVerifyContract.CaptchaVerifyPresenter>
        implements CaptchaVerifyContract.CaptchaVerifyView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_cur_phone)
    TextView tvCurPhone;
    @BindView(R.id.et_forget_sm_yzm)
    EditText etForgetSmYzm;
    @BindView(R.id.tv_forget_sm_yzm)
    TextView tvForgetSmYzm;
    @BindView(R.id.et_new_ex_pwd)
    EditText etNewExPwd;
    @BindView(R.id.et_ex_pwd_again)
    EditText etExPwdAgain;
    @BindView(R.id.tv_reset_submit)
    TextView tvResetSubmit;
    @BindView(R.id.iv_divide)
    ImageView ivDivide;
    @BindView(R.id.et_forget_img_yzm)
    EditText etForgetImgYzm;
    @BindView(R.id.iv_img_yzm)
    ImageView ivImgYzm;
    @BindView(R.id.ll_img_yzm)
    LinearLayout llImgYzm;

    /**
     * phone is the stored number and is sent with each code request; imgYzmFlag falls back to "1",
     * which shows the captcha, when nothing is stored.
     */
    private String phone, imgYzmFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_ex_pwd;
    }

    @Override
    protected void initViews() {
        presenter = new AccountPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("忘记换电密码");

        phone = PrefUtils.getString("UserMobile");
        char[] phoneChars = phone.toCharArray();
        // 隐藏手机号中间四位
        for (int i = 0; i < phoneChars.length; i++) {
            // Only indices 3 to 6 pass, so an 11-character number keeps its first three and last
            // four characters; with three or fewer characters nothing is masked.
            if (!(i > 2 && i < 7)) {
                continue;
            }
            phoneChars[i] = '*';
        }
        tvCurPhone.setText("账号  " + String.valueOf(phoneChars));

        imgYzmFlag = PrefUtils.getString("DisplayImgYzm", "1");
        if (imgYzmFlag.equals("1")) {
            llImgYzm.setVisibility(View.VISIBLE);
            ivDivide.setVisibility(View.VISIBLE);
            // The first captcha image is fetched only when its row is visible.
            presenter.refreshCaptcha();
        } else {
            llImgYzm.setVisibility(View.GONE);
            ivDivide.setVisibility(View.GONE);
        }

        etExPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Green only at exactly six characters in the confirm field; this is just a visual
                // cue, because the click is handled in either state and submitResetPassword does
                // its own checks.
                if (editable.toString().length() == 6) {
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
    public void openActivity(Class<?> activity) {
        openActivityAndFinish(activity);
    }

    @OnClick({R.id.iv_return, R.id.iv_img_yzm, R.id.tv_forget_sm_yzm, R.id.tv_reset_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_img_yzm:
                presenter.refreshCaptcha();
                break;
            case R.id.tv_forget_sm_yzm:
                requestSmsCode();
                break;
            case R.id.tv_reset_submit:
                submitResetPassword();
                break;
        }
    }

    @Override
    public void showCaptcha(ImgYzmBean bean) {
        // Loads the captcha image from the URL the presenter provides; tapping the image asks for
        // a new one.
        Glide.with(this).load(bean.getImg_url()).into(ivImgYzm);
    }

    @Override
    public void onCodeSent() {
        // Starts a VerifyCodeTimer on the send-code view with 60000 ms in total and 1000 ms steps,
        // which is 60 one-second ticks.
        new VerifyCodeTimer(activity, tvForgetSmYzm, 60000L, 1000L).start();
    }

    @Override
    public void onPasswordReset() {
        openActivityAndFinish(SetActivity.class);
    }

    private void requestSmsCode() {
        String imgCode = "";
        // The image code is required only when the captcha is shown; otherwise an empty string is
        // sent along with the flag.
        if (imgYzmFlag.equals("1")) {
            imgCode = etForgetImgYzm.getText().toString().trim();
            if (imgCode.length() < 1) {
                showShortToast("请输入验证码");
                return;
            }
        }
        presenter.sendCode(imgYzmFlag, phone, imgCode);
    }

    private void submitResetPassword() {
        // Checks run in screen order and stop at the first failure with its own toast: an SMS code
        // of at least 4 characters, then a new password and a confirmation of at least 6 each,
        // then a match.
        String smsCode = etForgetSmYzm.getText().toString().trim();
        if (smsCode.length() < 4) {
            showShortToast("请输入验证码");
            return;
        }
        // Passwords are not trimmed, unlike the SMS code, so spaces count toward the length and
        // must match too.
        String newExPwd = etNewExPwd.getText().toString();
        if (newExPwd.length() < 6) {
            showShortToast("请新6位换电密码");
            return;
        }
        String newExPwdAgain = etExPwdAgain.getText().toString();
        if (newExPwdAgain.length() < 6) {
            showShortToast("请再次输入6位新换电密码");
            return;
        }
        if (!newExPwdAgain.equals(newExPwd)) {
            showShortToast("两次新密码不一样，请重新输入");
            return;
        }
        // Both entries are sent even though they are equal by this point.
        presenter.resetPassword(smsCode, newExPwd, newExPwdAgain);
    }

}
