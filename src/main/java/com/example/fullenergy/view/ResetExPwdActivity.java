/*
 * Sets or changes a six-character password. The Has_Change_Pwd extra picks the mode. When it is
 * true, the old-password row is shown and its length is checked; when false, the row is hidden and
 * skipped. A TextWatcher on the confirm field colours the submit button green only at exactly 6
 * characters. submitNewPwd validates the input and then calls presenter.submitForm, and the
 * presenter replies through onPasswordChanged. That method posts a sticky ToggleHolder and opens
 * SetActivity. The forgot-password link goes through presenter.openPage and comes back into
 * openPageView.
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
import com.example.fullenergy.contract.PageActionContract;
import com.example.fullenergy.holder.ToggleHolder;
import com.example.fullenergy.presenter.PasswordPresenter;

import org.greenrobot.eventbus.EventBus;

public class ResetExPwdActivity extends BaseActivity<PageActionContract.PageActionPresenter>
implements PageActionContract.PageActionView{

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
	@BindView(R.id.tv_forget_ex_pwd)
	TextView tvForgetExPwd;

	/**
	 * Read once from the launching intent in initData, and used by submitNewPwd to decide whether
	 * the old password is required.
	 */
	private boolean hasChangePwd;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reset_ex_pwd;
	}

	@Override
	protected void initViews() {
		presenter = new PasswordPresenter();
	}

	@Override
	protected void initData() {
		// getExtras returns null when the intent carries no extras, so callers must always put
		// Has_Change_Pwd or some other extra. A missing boolean reads as false.
		hasChangePwd = getIntent().getExtras().getBoolean("Has_Change_Pwd");
		if (hasChangePwd) {
			tvBarTitle.setText("修改换电密码");
			llOldPwd.setVisibility(View.VISIBLE);
		} else {
			tvBarTitle.setText("设置换电密码");
			llOldPwd.setVisibility(View.GONE);
		}
		etNewAgain.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String text = editable.toString();
				// Only length 6 turns the button green, so 5 or 7 characters show grey. The button
				// stays clickable either way, because submitNewPwd does its own checks.
				if (text.length() == 6) {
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
	public void openActivity(Class<?> c) {
		openActivityAndFinish(c);
	}

	@Override
	public void openPageView(Class<?> clazz) {
		launchActivity(clazz);
	}

	private void submitNewPwd() {
		// Unlike registration, these fields are not trimmed, so spaces count toward the length and
		// the comparison.
		String oldExPwd = etOldExPwd.getText().toString();
		if (hasChangePwd) {
			// The check is a minimum only, so a 7-character old password passes.
			if (oldExPwd.length() < 6) {
				showShortToast("请输入6位旧密码");
				return;
			}
		}
		String newExPwd = etNewExPwd.getText().toString();
		if (newExPwd.length() < 6) {
			showShortToast("请输入6位新密码");
			return;
		}

		String newAgain = etNewAgain.getText().toString();
		if (newAgain.length() < 6) {
			showShortToast("请再次输入6位新密码");
			return;
		}
		if (!newAgain.equals(newExPwd)) {
			showShortToast("两次新密码不一样，请重新输入");
			return;
		}
		// oldExPwd is sent even when its row is hidden, carrying whatever text the hidden field
		// holds.
		presenter.submitForm(oldExPwd, newExPwd, newAgain);
	}

	@OnClick({R.id.iv_return, R.id.tv_forget_ex_pwd, R.id.tv_reset_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.tv_forget_ex_pwd:
				presenter.openPage(FindExPwdActivity.class);
				break;
			case R.id.tv_reset_submit:
				submitNewPwd();
				break;
		}
	}

	@Override
	public void onPasswordChanged(boolean result) {
		// A sticky post is kept by EventBus, so a subscriber that registers after this call still
		// receives the latest ToggleHolder.
		EventBus.getDefault().postSticky(new ToggleHolder(result));
		launchActivity(SetActivity.class);
	}
}
