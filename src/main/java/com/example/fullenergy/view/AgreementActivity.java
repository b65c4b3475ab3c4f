/*
 * Shows a web page in a WebView under a bar title, both taken from the launching intent's "Title"
 * and "Url" extras. The back button finishes the screen. The screen has no presenter logic of its
 * own and uses EmptyPresenter.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.contract.PlainContract;
import com.example.fullenergy.presenter.EmptyPresenter;

public class AgreementActivity extends BaseActivity<PlainContract.PlainPresenter> implements PlainContract.PlainView {
	@BindView(R.id.iv_return) LinearLayout ivReturn;
	@BindView(R.id.tv_bar_title) TextView tvBarTitle;
	@BindView(R.id.tv_bar_keep) TextView tvBarKeep;
	@BindView(R.id.wb_agree_info) WebView wbAgreeInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_agreement;
	}

	@Override
	protected void initViews() {
		presenter = new EmptyPresenter();
	}

	@Override
	protected void initData() {
		String title = "", url = "";

		// With no extras at all, the title and URL stay as empty strings.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			title = bundle.getString("Title");
			url = bundle.getString("Url");
		}

		tvBarTitle.setText(title);

		wbAgreeInfo.loadUrl(url);
		wbAgreeInfo.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	@Override
	public void showToast(String msg) {
		showShortToast(msg);
	}

	@Override
	public void openActivity(Class<?> tarCls) {
		launchActivity(tarCls);
	}

	/**
	 * Only the back row has a click binding here, and it closes the page.
	 */
	@OnClick(R.id.iv_return)
	public void onViewClicked() {
		finish();
	}
}
