/*
 * Lists the user's card usage records in a pull-to-refresh RecyclerView. initData builds an empty
 * CardPackAdapter, wires refresh to presenter.loadCardPack with the argument "2", and makes the
 * first request. showCardPacks then either fills the adapter or shows an empty-state message. The
 * return button closes the page.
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
import com.example.fullenergy.adapter.CardPackAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.contract.CardPackListContract;
import com.example.fullenergy.presenter.CardRecordPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CardRecordActivity extends BaseActivity<CardPackListContract.CardPackListPresenter>
        implements CardPackListContract.CardPackListView {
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

    private CardPackAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_record;
    }

    @Override
    protected void initViews() {
        presenter = new CardRecordPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("用卡记录");
        // Starts with no data; rows appear only after showCardPacks passes a non-empty list.
        adapter = new CardPackAdapter(this, null, R.layout.item_card_pack);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);
        // 刷新事件
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh follows the request call directly, so the indicator closes as soon
                // as loadCardPack returns.
                presenter.loadCardPack("2");
                srAlertRefresh.finishRefresh();
            }
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // This callback makes no request. It only calls finishLoadMore on the layout.
                srAlertRefresh.finishLoadMore();
            }
        });
        // The initial load uses the same argument as a pull-to-refresh.
        presenter.loadCardPack("2");
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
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
    public void showCardPacks(List<CardPackResponse.ListsBean> beanList) {
        // A null or empty list hides the RecyclerView and shows the empty text. The adapter is not
        // touched, so any earlier rows stay in it, hidden.
        if (beanList == null || beanList.size() == 0) {
            tvNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
            tvNoneRecord.setText("暂无用卡记录");
        } else {
            tvNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            adapter.setData(beanList);
            // notifyDataSetChanged redraws every row, since the whole list may have changed.
            adapter.notifyDataSetChanged();
        }
    }
}
