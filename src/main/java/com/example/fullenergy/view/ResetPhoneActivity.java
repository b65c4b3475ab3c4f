/*
 * Screen for changing the account's mobile number. It shows the stored number masked, can show an
 * image captcha, and takes a new number and an SMS code. initData reads the stored preferences,
 * decides whether the captcha shows, and if so loads the first one through
 * presenter.refreshCaptcha. The send button goes through requestSmsCode to presenter.sendCode, and
 * submit goes through verifyNewPhone to presenter.updatePhone. The contract callbacks load the
 * captcha image, start a countdown on the send button, or clear the stored session and open login.
 * imgYzmEnabled is set in initData and read in requestSmsCode, so initData must run before any
 * send click.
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

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.contract.CaptchaSubmitContract;
import com.example.fullenergy.presenter.VerifyCodePresenter;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.widget.VerifyCodeTimer;

public class ResetPhoneActivity extends BaseActivity<CaptchaSubmitContract.CaptchaSubmitPresenter> implements CaptchaSubmitContract.CaptchaSubmitView {


    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_old_phone)
    TextView tvOldPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_img_yzm)
    EditText etImgYzm;
    @BindView(R.id.iv_img_yzm)
    ImageView ivImgYzm;
    @BindView(R.id.et_sm_yzm)
    EditText etSmYzm;
    @BindView(R.id.tv_send_sm_yzm)
    TextView tvSendSmYzm;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_img_yzm)
    LinearLayout llImgYzm;
    @BindView(R.id.iv_img_yzm_divide)
    ImageView ivImgYzmDivide;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_phone;
    }

    @Override
    protected void initViews() {
        // The presenter must exist before initData, which may call presenter.refreshCaptcha.
        presenter = new VerifyCodePresenter();
    }

    /**
     * Only "1" shows the image captcha. The same value is also sent with sendCode.
     */
    private String imgYzmEnabled; //当前是否显示图形验证码

    @Override
    protected void initData() {
        tvBarTitle.setText("修改手机号");

        // When no number is stored, the default of eleven zeros is masked and shown instead.
        String phone = PrefUtils.getString("UserMobile", "00000000000");
        char[] phones = phone.toCharArray();
        // Only indices 3 to 6 become '*': the first three characters and everything from index 7
        // stay. For example, "12345678901" becomes "123****8901". A string of three characters or
        // fewer is shown unchanged.
        for (int i = 0; i < phones.length; i++) {
            if (i > 2 && i < 7) {
                phones[i] = '*';
            }
        }
        tvOldPhone.setText(String.valueOf(phones));

        // The default "1" shows the captcha when nothing is stored. Any other value hides it, not
        // only "0".
        imgYzmEnabled = PrefUtils.getString("DisplayImgYzm","1");
        if (imgYzmEnabled.equals("1")){ //当0的时候，不显示图形验证码的选项
            llImgYzm.setVisibility(View.VISIBLE);
            ivImgYzmDivide.setVisibility(View.VISIBLE);
            presenter.refreshCaptcha();
        } else {
            llImgYzm.setVisibility(View.GONE);
            ivImgYzmDivide.setVisibility(View.GONE);
        }


        // The button turns green at four or more characters, matching verifyNewPhone's minimum of
        // four. This changes the colour only.
        etSmYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 3) {
                    tvSubmit.setBackgroundResource(R.drawable.bg_circle_square_green);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.bg_circle_square_greyd);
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

    private void verifyNewPhone() {
        // Only a minimum length is checked, so twelve characters or non-digits still reach the
        // presenter.
        String newPhone = etNewPhone.getText().toString().trim();
        if (newPhone.length() < 11) {
            showShortToast("请输入11位手机号码");
            return;
        }
        String yzm = etSmYzm.getText().toString().trim();
        if (yzm.length() < 4) {
            showShortToast("请输入验证码");
            return;
        }
        presenter.updatePhone(newPhone, yzm);
    }

    /**
     * The checks run in order: length, then that the number differs from the stored one, then the
     * image code when it is enabled. The stored number is read with the same default as initData,
     * so with nothing stored only eleven zeros count as unchanged. The image code needs one
     * character; when the captcha is hidden, an empty string is sent.
     */
    private void requestSmsCode() {
        String newPhone = etNewPhone.getText().toString().trim();
        if (newPhone.length() < 11) {
            showShortToast("请输入11位手机号码");
            return;
        }
        String oldPhone = PrefUtils.getString("UserMobile", "00000000000");
        if (oldPhone.equals(newPhone)) {
            showShortToast("手机号未更改，请输入新的手机号");
            return;
        }
        String imgYzm = "";
        if (imgYzmEnabled.equals("1")){
            imgYzm = etImgYzm.getText().toString().trim();
            if (imgYzm.length()<1){
                showShortToast("请输入验证码");
                return;
            }
        }
        // The flag goes first so the presenter receives the captcha state along with the possibly
        // empty image code.
        presenter.sendCode(imgYzmEnabled,newPhone, imgYzm);
    }

    @OnClick({R.id.iv_return, R.id.iv_img_yzm, R.id.tv_send_sm_yzm, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_img_yzm:
                //刷新图形验证码
                presenter.refreshCaptcha();
                break;
            // The send button goes through requestSmsCode, and the submit button goes through
            // verifyNewPhone.
            case R.id.tv_send_sm_yzm:
                requestSmsCode();
                break;
            case R.id.tv_submit:
                verifyNewPhone();
                break;
        }
    }

    @Override
    public void showCaptcha(ImgYzmBean bean) {
        // Glide loads the bean's image URL into the captcha view and ties the request to this
        // activity.
        Glide.with(this).load(bean.getImg_url()).into(ivImgYzm);
    }
    @Override
    public void onPhoneChanged() {
        // The push alias is removed first, then the stored mobile, password and token are
        // overwritten with empty strings. After that the login screen opens and this one finishes.
        JPushInterface.deleteAlias(activity, 4097);
        // 重置数据
        PrefUtils.putString("UserMobile", "");
        PrefUtils.putString("UserPassword", "");
        PrefUtils.putString("Token", "");
        openActivityAndFinish(NewLoginActivity.class); //跳转到登录页
    }

    @Override
    public void onCodeSent() {
        // Each successful send starts a new timer on tvSendSmYzm that runs 60000 ms in steps of
        // 1000 ms.
        new VerifyCodeTimer(activity, tvSendSmYzm, 60000L, 1000L).start();
    }
}
