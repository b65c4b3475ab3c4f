/*
 * Checks a mobile number with an SMS code before moving on to a screen chosen by the presenter.
 * The user types the number, solves an image captcha if the stored flag asks for one, requests a
 * code and submits it through checkPassCode. The presenter answers through showCaptcha,
 * onCodeSent, which starts the send-button countdown, and navigateTo, which opens the next screen
 * with the bundle it supplies. Unlike FindExPwdActivity, the number comes from the input field,
 * not from stored preferences.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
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
import com.example.fullenergy.contract.CaptchaNavContract;
import com.example.fullenergy.presenter.ForgetPasswordPresenter;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.widget.VerifyCodeTimer;

public class ForgetPwdActivity extends BaseActivity<CaptchaNavContract.CaptchaNavPresenter> implements CaptchaNavContract.CaptchaNavView {

  @BindView(R.id.iv_return)
  ImageView ivReturn;
  @BindView(R.id.et_forget_phone)
  EditText etForgetPhone;
  @BindView(R.id.et_forget_sm_yzm)
  EditText etForgetSmYzm;
  @BindView(R.id.tv_forget_sm_yzm)
  TextView tvForgetSmYzm;
  @BindView(R.id.bt_forget_submit)
  TextView btForgetSubmit;
  @BindView(R.id.iv_img_yzm_divide)
  ImageView ivImgYzmDivide;
  @BindView(R.id.et_forget_img_yzm)
  EditText etForgetImgYzm;
  @BindView(R.id.iv_register_img_yzm)
  ImageView ivRegisterImgYzm;
  @BindView(R.id.ll_img_yzm)
  LinearLayout llImgYzm;

  /**
   * Read once in initData; "1", which is also the default, shows the captcha row and makes the
   * image code required when requesting an SMS code.
   */
  private String imgYzmFlag;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_forget_pwd;
  }

  @Override
  protected void initViews() {
    presenter = new ForgetPasswordPresenter();
  }

  @Override
  protected void initData() {
    imgYzmFlag = PrefUtils.getString("DisplayImgYzm", "1");
    if (imgYzmFlag.equals("1")) {
      llImgYzm.setVisibility(View.VISIBLE);
      ivImgYzmDivide.setVisibility(View.VISIBLE);
      presenter.refreshCaptcha();
    } else {
      llImgYzm.setVisibility(View.GONE);
      ivImgYzmDivide.setVisibility(View.GONE);
    }
  }

  @Override
  public void showToast(String msg) {
    showShortToast(msg);
  }

  @Override
  public void openActivity(Class<?> activity) {
      openActivityAndFinish(activity);
  }

  @Override
  public void showCaptcha(ImgYzmBean bean) {
    Glide.with(this).load(bean.getImg_url()).into(ivRegisterImgYzm);
  }

  @Override
  public void navigateTo(Class<?> deliverActivity, Bundle bundle) {
    // Passes the presenter's bundle to the next screen, while openActivity(Class) above goes
    // through openActivityAndFinish.
    openActivity(deliverActivity,bundle);
  }

  @Override
  public void onCodeSent() {
    // 60000 ms in total with 1000 ms steps, which is 60 one-second ticks on the send-code view.
    new VerifyCodeTimer(activity, tvForgetSmYzm, 60000L, 1000L).start();
  }

  @OnClick({R.id.iv_return, R.id.tv_forget_sm_yzm, R.id.bt_forget_submit,R.id.iv_register_img_yzm})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_return:
        finish();
        break;
      case R.id.tv_forget_sm_yzm:
        requestSmsCode();
        break;
      case R.id.bt_forget_submit:
        submitVerifyCode();
        break;
      case R.id.iv_register_img_yzm:
        presenter.refreshCaptcha();
        break;
    }
  }

  private void submitVerifyCode() {
    String phone = etForgetPhone.getText().toString().trim();
    // Only a minimum of 11 characters after trimming is checked; longer input or input that is not
    // digits reaches the presenter.
    if (phone.length() < 11) {
      showShortToast("请输入11位手机号码");
      return;
    }
    String smsCode = etForgetSmYzm.getText().toString().trim();
    // The SMS code needs at least 4 characters after trimming; there is no upper limit.
    if (smsCode.length() < 4) {
      showShortToast("请输入验证码");
      return;
    }
    presenter.checkPassCode(phone,smsCode);
  }

  private void requestSmsCode() {
    String phone = etForgetPhone.getText().toString().trim();
    // The number is checked before the captcha, so an empty number is reported first.
    if (phone.length() < 11) {
      showShortToast("请输入11位手机号码");
      return;
    }
    String imgCode = "";
    // The image code is required only when the captcha is shown; otherwise an empty string is sent
    // along with the flag.
    if (imgYzmFlag.equals("1")) {
      imgCode = etForgetImgYzm.getText().toString().trim();
      if (imgCode.length() < 1) {
        showShortToast("请输入验证码");
        return;
      }
    }
    presenter.sendCode(imgYzmFlag, phone, imgCode);
  }

}
