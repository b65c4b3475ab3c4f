/*
 * About screen that shows the installed version name, opens agreement pages in AgreementActivity,
 * and checks for updates through VersionPresenter. A tap on the update row calls
 * presenter.checkVersion(). showVersion, the view callback, compares version codes and either
 * shows an update dialog through AppUpdater or shows a toast.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.AppConfig;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.contract.VersionContract;
import com.example.fullenergy.presenter.VersionPresenter;
import com.example.fullenergy.util.AppUpdater;
import com.example.fullenergy.util.AppVersion;

public class AboutActivity extends BaseActivity<VersionContract.VersionPresenter> implements VersionContract.VersionView {
	@BindView(R.id.iv_return) LinearLayout ivReturn;
	@BindView(R.id.tv_bar_title) TextView tvBarTitle;
	@BindView(R.id.tv_bar_keep) TextView tvBarKeep;
	@BindView(R.id.tv_about_version) TextView tvAboutVersion;
	@BindView(R.id.ll_about_update) LinearLayout llAboutUpdate;
	@BindView(R.id.ll_about_agreement) LinearLayout llAboutAgreement;
	@BindView(R.id.ll_about_privacy) LinearLayout llAboutPrivacy;
	@BindView(R.id.ll_about_sublet) LinearLayout llAboutSublet;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initViews() {
		// Must be set before the update row is tapped, since the click handler calls
		// presenter.checkVersion().
		presenter = new VersionPresenter();
	}

	@Override
	protected void initData() {
		tvBarTitle.setText("关于我们");
		tvAboutVersion.setText("V" + AppVersion.getVersionName());
	}

	@Override
	public void showToast(String msg) {
		showShortToast(msg);
	}

	@Override
	public void openActivity(Class<?> tarCls) {
		launchActivity(tarCls);
	}

	@OnClick({
			R.id.iv_return,
			R.id.ll_about_agreement,
			R.id.ll_about_privacy,
			R.id.ll_about_sublet,
			R.id.ll_about_update,
	})
	public void onViewClicked(View view) {
		Bundle bundle;

		switch (view.getId()) {
			case R.id.iv_return:
				finish();
				break;
			// The three agreement rows share one pattern: a Bundle with "Title" and "Url" keys,
			// which AgreementActivity reads back to set its bar title and load the page. Each URL
			// is AppConfig.BASE_URL plus a fixed page path.
			case R.id.ll_about_agreement://用戶協議
				bundle = new Bundle();
				bundle.putString("Title", "用户协议");
				bundle.putString("Url", AppConfig.BASE_URL + "page/xieyi.html");
				openActivity(AgreementActivity.class, bundle);
				break;
			case R.id.ll_about_privacy://隱私協議
				bundle = new Bundle();
				bundle.putString("Title", "隐私协议");
				bundle.putString("Url", AppConfig.BASE_URL + "page/xieyi_1.html");
				openActivity(AgreementActivity.class, bundle);
				break;
			case R.id.ll_about_sublet://租车協議
				bundle = new Bundle();
				bundle.putString("Title", "租车协议");
				bundle.putString("Url", AppConfig.BASE_URL + "page/rent_xieyi.html");
				openActivity(AgreementActivity.class, bundle);
				break;
			case R.id.ll_about_update://檢測更新
				presenter.checkVersion();
				break;
		}
	}

	//版本更新弹框
	public void showUpdateDialog(String versionName, String downUrl, String isForce) {
		AppUpdater.getInstance().registerDownloadReceiver();
        AppUpdater.getInstance().showUpdateDialog(this, versionName, downUrl, isForce);
    }

	@Override
	public void showVersion(VersionBean version) {
		// A null result ends the check with no message.
		if (version == null) return;
		// The server version is parsed as a decimal integer and compared with the installed
		// version code. For example, "12" against code 11 opens the update dialog, while "11"
		// against code 11 gives the up-to-date toast.
		if (Integer.parseInt(version.getVersion()) > AppVersion.getVersionCode()) {
			showUpdateDialog(version.getVersion_name(), version.getDownUrl(), version.getIs_force());
		} else {
			showShortToast("当前已是最新版本");
		}
	}
}
