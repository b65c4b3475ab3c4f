/*
 * Shows the user's identity-verification status. Both result panels start hidden, and each
 * onResume asks the AuthPresenter to loadRealName, so the screen refreshes after returning from
 * SubIDActivity. The presenter answers through showRealName: a non-null RenZhengBean fills the
 * name and card id into the verified panel, while null shows the panel whose button starts
 * verification.
 */
package com.example.fullenergy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.RealNameContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.RenZhengBean;
import com.example.fullenergy.presenter.AuthPresenter;

public class CheckIDActivity extends BaseActivity<RealNameContract.RealNamePresenter> implements RealNameContract.RealNameView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.iv_renzheng_ok)
    ImageView ivRenzhengOk;
    @BindView(R.id.tv_shenzheng_status)
    TextView tvShenzhengStatus;
    @BindView(R.id.ll_renzheng_status)
    LinearLayout llRenzhengStatus;
    @BindView(R.id.tv_renzheng_name)
    TextView tvRenzhengName;
    @BindView(R.id.tv_renzheng_id)
    TextView tvRenzhengId;
    @BindView(R.id.ll_have_id)
    LinearLayout llHaveId;
    @BindView(R.id.tv_go_renzheng)
    TextView tvGoRenzheng;
    @BindView(R.id.ll_no_id)
    LinearLayout llNoId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_id;
    }

    @Override
    protected void initViews() {
        presenter = new AuthPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("身份认证");
        // Neither panel is visible until showRealName picks one.
        llHaveId.setVisibility(View.GONE);
        llNoId.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData reloads the status each time the screen comes back
        // to the foreground.
        presenter.loadRealName();
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> cls) {
        openActivityAndFinish(cls);
    }

    @OnClick({R.id.iv_return, R.id.tv_go_renzheng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_go_renzheng:
                // Uses launchActivity rather than this class's openActivity, which calls
                // openActivityAndFinish.
                launchActivity(SubIDActivity.class);
                break;
        }
    }

    @Override
    public void showRealName(RenZhengBean renzheng) {
        // The status row is shown for every answer, null included, and exactly one of the two
        // panels ends up visible.
        llRenzhengStatus.setVisibility(View.VISIBLE);
        if (renzheng != null) {
            llHaveId.setVisibility(View.VISIBLE);
            llNoId.setVisibility(View.GONE);
            // The name and card id are copied as returned by the bean's getters.
            tvRenzhengName.setText(renzheng.getRealaname());
            tvRenzhengId.setText(renzheng.getCard_id());
        } else {
            llHaveId.setVisibility(View.GONE);
            llNoId.setVisibility(View.VISIBLE);
        }
    }
}
