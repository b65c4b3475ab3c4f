/*
 * Lets the user unbind the battery whose id arrives in the launching intent's extras under
 * "UnbindBatteryId". The user picks one of four reasons in a radio group, and only the fourth
 * unlocks a free-text box. onCheckedChanged keeps unbindReason in step with the checked button.
 * onViewClicked checks the input and calls submitUnbind, which asks for confirmation before
 * passing type, id and text to the presenter's report call. When the presenter calls onFinished,
 * the screen opens MyBatteryActivity with the battery id and closes.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.ReportContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.FaultReportPresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.dialog.CustomDialog;

public class BatteryUnbindActivity extends BaseActivity<ReportContract.ReportPresenter> implements RadioGroup.OnCheckedChangeListener, ReportContract.ReportView {

	@BindView(R.id.iv_return)
	LinearLayout ivReturn;
	@BindView(R.id.tv_bar_title)
	TextView tvBarTitle;
	@BindView(R.id.tv_bar_keep)
	TextView tvBarKeep;

	@BindView(R.id.tv_unbind_barttery)
	TextView tvUnbindBarttery;
	@BindView(R.id.rb_reason1)
	RadioButton rbReason1;
	@BindView(R.id.rb_reason2)
	RadioButton rbReason2;
	@BindView(R.id.rb_reason3)
	RadioButton rbReason3;
	@BindView(R.id.rb_reason4)
	RadioButton rbReason4;
	@BindView(R.id.rg_unbind_reason)
	RadioGroup rgUnbindReason;
	@BindView(R.id.et_other_resean)
	EditText etOtherResean;
	@BindView(R.id.tv_unbing_submit)
	TextView tvUnbingSubmit;

	/**
	 * Reason code from 1 to 4, sent as the report type. It starts at 1, so a submit made before
	 * any radio change sends reason 1.
	 */
	private int unbindReason = 1;

	private String batteryId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_battery_unbind;
	}

	@Override
	protected void initViews() {
		// Every report call in this class goes through this presenter, so it must exist before any
		// click is handled.
		presenter = new FaultReportPresenter();
	}

	@Override
	protected void initData() {
		tvBarTitle.setText("解绑电池");

		// The free-text box stays locked until reason 4 is checked.
		etOtherResean.setEnabled(false);
		rgUnbindReason.setOnCheckedChangeListener(this);

		// The launching intent must carry extras holding "UnbindBatteryId". The id is reused in
		// the confirmation text, the report and the screen opened after success.
		batteryId = getIntent().getExtras().getString("UnbindBatteryId");
		tvUnbindBarttery.setText("请选择需要解绑电池【" + batteryId + "】的原因：");
	}



	@Override
	public void showToast(String message) {
		showShortToast(message);
	}

	@Override
	public void openActivity(Class<?> activityClass) {
		openActivityAndFinish(activityClass);
	}

	/**
	 * Nothing is sent until the user taps OK, and cancel only closes the dialog. The parameters
	 * are final because the click listeners capture them.
	 */
	private void submitUnbind(final int type, final String sn, final String description) {
		final CustomDialog dialog = new CustomDialog.Builder(activity)
				.setLayoutRes(R.layout.view_alert_back)
				.setText(R.id.tv_alert_title, "解绑电池")
				.setText(R.id.tv_alert_msg, "是否解绑[" + sn + "]电池")
				.setText(R.id.tv_alert_ok, "确定")
				.setText(R.id.tv_alert_cancel, "取消")
				.setWidthMatchParent()
				.setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
				.show();
		dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.report(type, sn, description);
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

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rb_reason1:
				// Leaving reason 4 clears and locks the box, so reasons 1 to 3 always send an
				// empty description.
				etOtherResean.setText("");
				etOtherResean.setEnabled(false);
				unbindReason = 1;
				break;

			case R.id.rb_reason2:
				etOtherResean.setText("");
				etOtherResean.setEnabled(false);
				unbindReason = 2;
				break;

			case R.id.rb_reason3:
				etOtherResean.setText("");
				etOtherResean.setEnabled(false);
				unbindReason = 3;
				break;

			case R.id.rb_reason4:
				// Only reason 4 enables the box. It is not cleared here, so the user starts from
				// the text the other cases left, which is empty.
				etOtherResean.setEnabled(true);
				unbindReason = 4;
				break;
		}
	}

	@Override
	public void onFinished() {
		StatService.onEvent(activity, "YQ0019", "点击成功");
		Bundle bundle = new Bundle();
		// MyBatteryActivity receives the battery id plus Untie_Flag 1. This screen then finishes,
		// so Back does not return to a battery that is already unbound.
		bundle.putString("Battery_Id", batteryId);
		bundle.putInt("Untie_Flag", 1);
		openActivity(MyBatteryActivity.class, bundle);
		finish();
	}

	@OnClick({R.id.iv_return, R.id.tv_unbing_submit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			case R.id.tv_unbing_submit:
				if (unbindReason == 4) {
					// Reason 4 needs at least 10 characters in the box. For example, 9 characters
					// show the toast and send nothing, while 10 or more go on to the confirmation
					// dialog.
					if (etOtherResean.length() < 10) {
						showToast("请输入最少10字原因");
					} else {
						submitUnbind(unbindReason, batteryId, etOtherResean.getText().toString().trim());
					}
				} else {
					// Reasons 1 to 3 reach here with the box cleared by onCheckedChanged, so the
					// description is "".
					submitUnbind(unbindReason, batteryId, etOtherResean.getText().toString().trim());
				}
				break;
		}
	}
}
