/*
 * Lists the user's purchase orders in a list that supports pull-to-refresh and load-more.
 * initViews creates the BuyRecordPresenter, and initData sets up the adapter and refresh listeners
 * and requests page 1. Results come back through showBuyList, which switches between the list and
 * an empty-state message.
 */
package com.example.fullenergy.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.BuyOrderAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.BuyResponse;
import com.example.fullenergy.contract.BuyListContract;
import com.example.fullenergy.presenter.BuyRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 购买订单
 */
public class BuyRecordActivity extends BaseActivity<BuyListContract.BuyListPresenter> implements BuyListContract.BuyListView {


    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.rc_target)
    RecyclerView rcTarget;
    @BindView(R.id.tv_none_record)
    TextView tvNoneRecord;
    @BindView(R.id.sr_alert_refresh)
    SmartRefreshLayout srAlertRefresh;

    private BuyOrderAdapter orderAdapter;

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound in BuyRecordActivity_ViewBinding, or binding
        // throws.
        return R.layout.activity_card_shop;
    }

    @Override
    protected void initViews() {
        // initData is the first code here to use presenter, so presenter must be set before
        // initData runs.
        presenter = new BuyRecordPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("我的订单");

        // The adapter starts with no data; showBuyList supplies the rows later.
        orderAdapter = new BuyOrderAdapter(activity, null, R.layout.item_buy_record);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(orderAdapter);

        srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.bg_list));
        //下拉刷新加载更多监听
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
                // The load-more indicator closes right after the request is issued, not when
                // showBuyList delivers rows.
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1.
                presenter.loadPage(1);
                srAlertRefresh.finishRefresh();
            }
        });


        orderAdapter.setOnItemClickListener(new BuyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // The click carries no item, so every order row opens the same CardShopActivity.
                launchActivity(CardShopActivity.class);
            }
        });
        //加载订单数据
        presenter.loadPage(1);

    }


    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> act) {
        // Starting another screen this way also finishes the order list.
        openActivityAndFinish(act);
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showBuyList(List<BuyResponse.DataBean> buyList) {
        // For example, an empty list shows the message and hides the RecyclerView, while a list of
        // three orders hides the message and shows three rows. The list is passed to the adapter
        // in both cases, even when it is null.
        if (buyList == null || buyList.size() == 0) {//无订单
            tvNoneRecord.setVisibility(View.VISIBLE);
            tvNoneRecord.setText("暂无订单信息");
            rcTarget.setVisibility(View.GONE);
        } else {
            tvNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
        }
        orderAdapter.setData(buyList);
        orderAdapter.notifyDataSetChanged();


    }


}
