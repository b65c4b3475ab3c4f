/*
 * Confirms a completed payment: sets the bar title, closes on return, and from the card pack row
 * opens CardPackActivity through openActivityAndFinish.
 */
package com.example.fullenergy.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.PlainContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.EmptyPresenter;

public class PayOkActivity extends BaseActivity<PlainContract.PlainPresenter> implements PlainContract.PlainView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.ll_turn_to_pack)
    LinearLayout llTurnToPack;

    @Override
    protected void initViews() {
        // The screen has no data to load, so an EmptyPresenter fills the presenter slot.
        presenter = new EmptyPresenter();

    }

    @Override
    protected void initData() {
        tvBarTitle.setText("支付成功");

    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clazz) {
        // Unlike the card pack row, this path opens the screen through launchActivity.
        launchActivity(clazz);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_ok;
    }

    /**
     * Both this method and the overload below are bound to iv_return, so a return click calls
     * finish from each, this one first.
     */
    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.iv_return, R.id.ll_turn_to_pack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_turn_to_pack:
                openActivityAndFinish(CardPackActivity.class);
                break;

        }
    }
}
