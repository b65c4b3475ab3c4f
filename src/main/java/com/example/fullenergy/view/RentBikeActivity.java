/*
 * Shows the rental screen, choosing which fragment to load into fl_container from the Sublet_Flag
 * preference. A value of 0 loads UnRentFragment, and 1 or 2 load HaveRentFragment under a
 * different title. onNewIntent sets a flag so that the following onResume reads the preference
 * again and switches to HaveRentFragment once the value is nonzero. Barcode scan results come back
 * through onActivityResult with request code 0x2004 and go to the presenter trimmed. The presenter
 * opens further screens through navigateTo.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contract.RentBikeContract;
import com.example.fullenergy.fragment.HaveRentFragment;
import com.example.fullenergy.fragment.UnRentFragment;
import com.example.fullenergy.presenter.RentBikePresenter;
import com.example.fullenergy.util.PrefUtils;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class RentBikeActivity extends BaseActivity<RentBikeContract.RentBikePresenter>
implements RentBikeContract.RentBikeView{

	@BindView(R.id.iv_return)
	LinearLayout ivReturn;
	@BindView(R.id.tv_bar_title)
	TextView tvBarTitle;
	@BindView(R.id.tv_bar_keep)
	TextView tvBarKeep;
	@BindView(R.id.fl_container)
	FrameLayout flContainer;

	/**
	 * Set by onNewIntent and cleared by onResume only when the preference is nonzero. If the
	 * preference is still 0, the flag stays true, so a later resume can still make the switch.
	 */
	private boolean newIntentReceived;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_rent_bike;
	}

	@Override
	protected void initViews() {
		presenter = new RentBikePresenter();
	}

	@Override
	protected void initData() {
		// A missing preference counts as 0. A value outside 0 to 2, such as 3, reaches the default
		// branch, so no fragment is loaded and the title is not set.
		int rentFlag = PrefUtils.getInt("Sublet_Flag", 0);
		switch (rentFlag) {
			case 0:
				tvBarTitle.setText("我要租车");
				loadRootFragment(R.id.fl_container, UnRentFragment.newInstance());
				break;
			case 1:
				tvBarTitle.setText("我的租车");
				loadRootFragment(R.id.fl_container, HaveRentFragment.newInstance());
				break;
			case 2:
				tvBarTitle.setText("我的租车");
				loadRootFragment(R.id.fl_container, HaveRentFragment.newInstance());
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// after returning through a new intent, switch to the rented view if a rental exists
		if (newIntentReceived && PrefUtils.getInt("Sublet_Flag", 0) != 0) {
			newIntentReceived = false;
			tvBarTitle.setText("我的租车");
			loadRootFragment(R.id.fl_container, HaveRentFragment.newInstance());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		newIntentReceived = true;
	}

	@Override
	public void showToast(String msg) {
		showShortToast(msg);
	}

	@Override
	public void openActivity(Class<?> c) {
		openActivityAndFinish(c);
	}

	@OnClick(R.id.iv_return)
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// result of a barcode scan
		if (requestCode == 0x2004) {
			IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
			// A null IntentResult means ZXing did not recognise this as a scan result, and the
			// result goes to super again. A result with null contents, such as a cancelled scan,
			// is dropped.
			if (result != null) {
				if (result.getContents() != null) {
					presenter.scanSubletCode(result.getContents().trim());
				}
			}else {
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public void navigateTo(Class<?> clazz,Bundle bundle) {
		openActivity(clazz,bundle);
	}
}
