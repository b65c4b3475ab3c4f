/*
 * Runs the registration screen. It collects a phone number, an optional image captcha, an SMS code
 * and a password entered twice, and passes them to the presenter. initData reads the DisplayImgYzm
 * preference once and stores it in displayImgYzm. That value decides whether the captcha row is
 * shown and a captcha fetched, and later whether sendSmsCode requires captcha text. The presenter
 * calls back into showCaptcha to load the captcha image and into onCodeSent to start the resend
 * countdown. All clicks go through onViewClicked, which dispatches on the view id.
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
import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.contract.CaptchaContract;
import com.example.fullenergy.presenter.RegisterPresenter;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.widget.VerifyCodeTimer;

public class RegisterActivity extends BaseActivity<CaptchaContract.CaptchaPresenter>
implements CaptchaContract.CaptchaView{

	@BindView(R.id.iv_return)
	ImageView ivReturn;
	@BindView(R.id.et_register_phone)
	EditText etRegisterPhone;
	@BindView(R.id.et_register_img_yzm)
	EditText etRegisterImgYzm;
	@BindView(R.id.iv_register_img_yzm)
	ImageView ivRegisterImgYzm;
	@BindView(R.id.et_register_sm_yzm)
	EditText etRegisterSmYzm;
	@BindView(R.id.tv_register_sm_yzm)
	TextView tvRegisterSmYzm;
	@BindView(R.id.et_register_pwd)
	EditText etRegisterPwd;
	@BindView(R.id.et_register_pwd_again)
	EditText etRegisterPwdAgain;
	@BindView(R.id.bt_register_submit)
	TextView btRegisterSubmit;
	@BindView(R.id.tv_register_agreement)
	TextView tvRegisterAgreement;
	@BindView(R.id.ll_img_yzm)
	LinearLayout llImgYzm;
	@BindView(R.id.iv_img_yzm_divide)
	ImageView ivImgYzmDivide;

	/**
	 * Holds the preference read in initData, where "1" means the captcha row is visible.
	 * sendSmsCode compares it and forwards it to the presenter, so it must be set before any
	 * send-code click.
	 */
	private String displayImgYzm;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initViews() {
		// initData can call presenter.refreshCaptcha, so the presenter must be assigned before
		// initData runs.
		presenter = new RegisterPresenter();
	}

	@Override
	protected void initData() {
		// "1" means the image captcha must be shown and entered
		displayImgYzm = PrefUtils.getString("DisplayImgYzm","1");
		// A missing preference yields the default "1", so the captcha row is shown unless the
		// preference holds some other value.
		if(displayImgYzm.equals("1")){
			llImgYzm.setVisibility(View.VISIBLE);
			ivImgYzmDivide.setVisibility(View.VISIBLE);
			presenter.refreshCaptcha();
		}else{
			llImgYzm.setVisibility(View.GONE);
			ivImgYzmDivide.setVisibility(View.GONE);
		}
	}

	@Override
	public void showToast(String msg) {
		showShortToast(msg);
	}

	@Override
	public void openActivity(Class<?> c) {
		openActivityAndFinish(c);
	}

	@OnClick({R.id.iv_return, R.id.iv_register_img_yzm, R.id.tv_register_sm_yzm, R.id.bt_register_submit, R.id.tv_register_agreement})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.iv_register_img_yzm:
				presenter.refreshCaptcha();
				break;
			case R.id.tv_register_sm_yzm:
				sendSmsCode();
				break;
			case R.id.bt_register_submit:
				submitRegister();
				break;
			case R.id.tv_register_agreement:
				// Opens the agreement page with a fixed title and a URL built from
				// AppConfig.BASE_URL plus the page path.
				Bundle bundle = new Bundle();
				bundle.putString("Title","用户协议");
				bundle.putString("Url",AppConfig.BASE_URL+"page/xieyi.html");
				openActivity(AgreementActivity.class,bundle);
				break;
		}
	}


	private void submitRegister() {
		String phone = etRegisterPhone.getText().toString().trim();
		// Only a minimum length is checked, after trimming. A 10-character entry is rejected, but
		// a 12-character one passes. The characters themselves are not checked.
		if (phone.length()<11){
			showShortToast("请输入11位手机号码");
			return;
		}
		String yzm = etRegisterSmYzm.getText().toString().trim();
		// An SMS code of 4 or more characters passes.
		if (yzm.length()<4){
			showShortToast("请输入短信验证码");
			return;
		}
		String pwd = etRegisterPwd.getText().toString().trim();
		// Trimming applies before the length check, the comparison and the call to register. For
		// example, " 123456 " counts as six characters.
		if (pwd.length()<6){
			showShortToast("请输入6位以上密码");
			return;
		}
		String pwdAgain = etRegisterPwdAgain.getText().toString().trim();
		if (!pwdAgain.equals(pwd)){
			showShortToast("两次密码不一样");
			return;
		}
		// The image captcha is not part of the registration call, only the phone number, SMS code
		// and password.
		presenter.register(phone,yzm,pwd);
	}

	private void sendSmsCode(){
		String phone = etRegisterPhone.getText().toString().trim();
		if (phone.length()<11){
			showShortToast("请输入11位手机号码");
			return;
		}
		// When the captcha row is hidden, yzm stays empty, and the presenter receives the flag,
		// the phone number and "".
		String yzm = "";
		if(displayImgYzm.equals("1")){
			yzm = etRegisterImgYzm.getText().toString().trim();
			if (yzm.length()<1){
				showShortToast("请输入验证码");
				return;
			}
		}
		presenter.sendCode(displayImgYzm,phone,yzm);
	}

	@Override
	public void showCaptcha(ImgYzmBean data) {
		// Glide loads the captcha image from the URL in the bean straight into the clickable image
		// view. Clicking that view fetches a new captcha.
		Glide.with(this).load(data.getImg_url())
				.into(ivRegisterImgYzm);
	}

	@Override
	public void onCodeSent() {
		// Each successful send builds a new VerifyCodeTimer on the SMS button, with 60000 ms and
		// 1000 ms passed in.
		new VerifyCodeTimer(activity,tvRegisterSmYzm,60000L,1000L).start();
	}

}
