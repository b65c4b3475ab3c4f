/*
 * Codes are checked in two places. A text watcher enables the bind button only at exactly 16
 * characters. A scanned code is accepted only if it is 16 characters and passes
 * BatteryCodeUtils.isBatteryCode. Scanning goes through an IntentIntegrator whose result returns
 * to onActivityResult under request code 8194; the result fills the text field, which in turn
 * triggers the watcher. Both success callbacks pass the code and an "Untie_Flag" of 0 to
 * MyBatteryActivity, then finish this screen.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contract.InputContract;
import com.example.fullenergy.presenter.BatteryBindPresenter;
import com.example.fullenergy.util.BatteryCodeUtils;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.PermissionUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

/**
 * The user types or scans a 16-character battery code, confirms it in a dialog, and submits it
 * through BatteryBindPresenter. The result then opens MyBatteryActivity.
 */
public class BatteryBindActivity extends BaseActivity<InputContract.InputPresenter> implements InputContract.InputView {
	@BindView(R.id.iv_return) LinearLayout ivReturn;
	@BindView(R.id.tv_bar_title) TextView tvBarTitle;
	@BindView(R.id.tv_bar_keep) TextView tvBarKeep;
	@BindView(R.id.et_bind_battery) EditText etBindBattery;
	@BindView(R.id.iv_scan_battery) ImageView ivScanBattery;
	@BindView(R.id.tv_bind_battery) TextView tvBindBattery;
	@BindView(R.id.ll_bind_battery) LinearLayout llBindBattery;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_battery_bind;
	}

	@Override
	protected void initViews() {
		presenter = new BatteryBindPresenter();
	}

	@Override
	protected void initData() {
		tvBarTitle.setText("绑定电池");

		etBindBattery.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The button turns green and clickable at exactly 16 characters of raw text. At 15
				// or 17 characters it is disabled and greyed out.
				if (s.toString().length() == 16) {
					tvBindBattery.setEnabled(true);
					tvBindBattery.setBackgroundResource(R.drawable.bg_circle_square_green);
				} else {
					tvBindBattery.setEnabled(false);
					tvBindBattery.setBackgroundResource(R.drawable.bg_circle_square_greyd);
				}
			}
		});
	}

	@Override
	public void showToast(String msg) {
		showShortToast(msg);
	}

	@Override
	public void openActivity(Class<?> tarCls) {
		openActivityAndFinish(tarCls);
	}

	@Override
	public void onBatteryBound(String batteryCode) {
		Bundle bundle = new Bundle();
		bundle.putString("Battery_Id", batteryCode);
		bundle.putInt("Untie_Flag", 0);
		// finish() follows so the bind screen is not returned to from MyBatteryActivity.
		openActivity(MyBatteryActivity.class, bundle);
		finish();
	}

	/**
	 * Same as onBatteryBound, but "Show_Dialog" carries text for MyBatteryActivity to display.
	 */
	@Override
	public void showResult(String text, String batteryCode) {
		Bundle bundle = new Bundle();
		bundle.putString("Battery_Id", batteryCode);
		bundle.putInt("Untie_Flag", 0);
		bundle.putString("Show_Dialog", text);
		openActivity(MyBatteryActivity.class, bundle);
		finish();
	}

	@OnClick({
			R.id.iv_return,
			R.id.iv_scan_battery,
			R.id.tv_bind_battery,
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.iv_scan_battery:
				// The scanner opens only when the camera permission check passes. Otherwise the
				// user is told to enable the permission and nothing else happens.
				if (PermissionUtils.checkCameraPermission(activity)) {
					openScanner();
				} else {
					showShortToast("请先打开相机权限");
				}
				break;
			case R.id.tv_bind_battery:
				// The code is trimmed before it is shown in the dialog and, if confirmed,
				// submitted.
				showBindDialog(etBindBattery.getText().toString().trim());
				break;
		}
	}

	private void openScanner() {
		IntentIntegrator integrator = new IntentIntegrator(this);
		// Only one-dimensional barcode formats are decoded.
		integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
		integrator.setPrompt("扫码电池条形码");
		// This value must match the check in onActivityResult, or scan results would be ignored.
		integrator.setRequestCode(8194);
		// The "isOpenFlash" extra is forwarded to the CaptureActivity set on the next line.
		integrator.addExtra("isOpenFlash", true);
		integrator.setCaptureActivity(CaptureActivity.class).initiateScan();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 8194) {//扫码结果
			IntentResult result = IntentIntegrator.parseActivityResult(resultCode, intent);
			// A null result is passed to the superclass. Null contents leave the field unchanged
			// and show no message.
			if (result != null) {
				if (result.getContents() != null) {
					String code = result.getContents().trim();
					// Setting the text fires the watcher, so a valid scanned code also enables the
					// bind button.
					if (code.length() == 16 && BatteryCodeUtils.isBatteryCode(code)) {
						etBindBattery.setText(code);
					} else {
						showShortToast("请扫描正确的电池编号");
					}
				}
			} else {
				super.onActivityResult(requestCode, resultCode, intent);
			}
		}
	}

	//绑定电池确认弹框
	private void showBindDialog(final String bindCode) {
		// bindCode is final so the OK listener below can capture it.
		final CustomDialog dialog = new CustomDialog.Builder(activity)
				.setLayoutRes(R.layout.view_alert_back)
				.setText(R.id.tv_alert_title, "绑定电池")
				.setText(R.id.tv_alert_msg, "是否绑定[" + bindCode + "]电池")
				.setText(R.id.tv_alert_ok, "确定")
				.setText(R.id.tv_alert_cancel, "取消")
				.setWidthMatchParent()
				.setHorizontalMargin(DensityUtils.dp2px(activity, 40f))
				.show();

		dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submission happens only on OK; cancel just closes the dialog.
				presenter.submit(bindCode);
				dialog.dismiss();
			}
		});
		dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
