/*
 * Shows the user's card pack as a refreshable list and links to binding a new card and to viewing
 * card usage records. Role flags read from preferences decide which header action and card
 * controls appear. The list is reloaded through the presenter on every onResume and on
 * pull-to-refresh. The presenter pushes results back via showCardPacks, which switches between the
 * list and an empty-state message.
 */
package com.example.fullenergy.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CardPackAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.contract.CardPackContract;
import com.example.fullenergy.presenter.CardPackPresenter;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CardPackActivity extends BaseActivity<CardPackContract.CardPackPresenter> implements CardPackContract.CardPackView{

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_card_bind)
    LinearLayout tvCardBind;
    @BindView(R.id.tv_card_record)
    LinearLayout tvCardRecord;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.tv_none_record)
    TextView tvNoneRecord;
    @BindView(R.id.sr_alert_refresh)
    SmartRefreshLayout srAlertRefresh;
    @BindView(R.id.ll_card)
    LinearLayout llCard;

    /**
     * Created empty in initData and filled by showCardPacks; it keeps the last non-empty list when
     * a later load returns nothing, since the empty branch only hides the list.
     */
    private CardPackAdapter cardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_pack;
    }

    @Override
    protected void initViews() {
        presenter = new CardPackPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("我的卡包");
        // Hidden by default; only the admin case below makes the header action visible.
        tvBarKeep.setVisibility(View.INVISIBLE);
        boolean isCompanyAdmin = PrefUtils.getBoolean("Is_Company_Admin", false);
        boolean isCompanyUser = PrefUtils.getBoolean("Is_Company_User", false);
        // The two flags are checked independently: if both are true, the user branch runs last and
        // hides the header action again, so such a user sees neither it nor the card controls.
        if (isCompanyAdmin) {
            tvBarKeep.setText("用卡记录");
            tvBarKeep.setVisibility(View.VISIBLE);
            llCard.setVisibility(View.GONE);
        }
        if (isCompanyUser) {
            tvBarKeep.setVisibility(View.INVISIBLE);
            llCard.setVisibility(View.GONE);
        }
        // The adapter starts with null data until showCardPacks supplies a list.
        cardAdapter = new CardPackAdapter(this, null, R.layout.item_card_pack);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(cardAdapter);
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {    //加载更多刷新
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {    //下拉刷新
                presenter.loadCardPack("1");
                // finishRefresh is called as soon as loadCardPack returns, not from showCardPacks.
                srAlertRefresh.finishRefresh();
            }
        });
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
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the bind screen.
        presenter.loadCardPack("1");
    }

    @Override
    public void showCardPacks(List<CardPackResponse.ListsBean> list) {
        // Both null and an empty list show the empty-state text and hide the list.
        if (list == null || list.size() == 0) {
            tvNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
            tvNoneRecord.setText("暂无换电卡");
        } else {
            tvNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            cardAdapter.setData(list);
            cardAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_return, R.id.tv_card_bind, R.id.tv_bar_keep, R.id.tv_card_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            // The header action and the record row both open the same record screen.
            case R.id.tv_bar_keep:
                launchActivity(CardRecordActivity.class);
                break;
            case R.id.tv_card_bind:
                // A stored Sublet_Flag of 2 blocks binding and shows an explanatory dialog; any
                // other value, including the default 0 when unset, opens the bind screen.
                if (PrefUtils.getInt("Sublet_Flag", 0) == 2) {
                    showCannotBindDialog();
                } else {
                    launchActivity(CardBindActivity.class);
                }
                break;
            case R.id.tv_card_record:
                launchActivity(CardRecordActivity.class);
                break;
        }
    }

    /**
     * Dialog shown when binding is blocked; its OK button opens the rental screen and cancel only
     * closes it.
     */
    private void showCannotBindDialog() {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "无法绑卡")
                .setText(R.id.tv_alert_msg, "当前租车已到期，且尚未还车请联系商家续租或归还车辆")
                .setText(R.id.tv_alert_ok, "查看详情")
                .setText(R.id.tv_alert_cancel, "取消")
                .setWidthMatchParent()
                .setHorizontalMargin(ScreenUtil.dip2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(RentBikeActivity.class);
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
