/*
 * Lists purchasable cards and decides on each tap whether the user may buy straight away, must
 * confirm first, or is refused. initData computes buyFlag from stored preferences, sets the title,
 * installs the card-click listener and refresh handlers, and loads page 1. showCards fills the
 * list or shows an empty-state message. Buy taps open PayActivity with the whole bean and detail
 * taps open CardPayActivity with the card id; both go through a confirmation dialog when buyFlag
 * is false. A Sublet_Flag of 2 blocks both with a dialog linking to RentBikeActivity.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.example.fullenergy.R;
import com.example.fullenergy.adapter.CardShopAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.contract.CardListContract;
import com.example.fullenergy.presenter.CardListPresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CardShopActivity extends BaseActivity<CardListContract.CardListPresenter>
        implements CardListContract.CardListView {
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

    private CardShopAdapter adapter;
    /**
     * Set in initData; it governs direct purchase, the empty-state text, and whether tapping that
     * text opens BuyBikeActivity.
     */
    private boolean buyFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_shop;
    }

    @Override
    protected void initViews() {
        presenter = new CardListPresenter();
    }

    @Override
    protected void initData() {
        // buyFlag starts from the stored Buy_Flag and is only ever raised: company admins, company
        // users and a Sublet_Flag of 1 each force it true. For example, Buy_Flag false, neither
        // company flag and Sublet_Flag 0 leave it false, so taps go through the confirm dialog.
        buyFlag = PrefUtils.getBoolean("Buy_Flag", false);
        boolean companyAdmin = PrefUtils.getBoolean("Is_Company_Admin", false);
        boolean companyUser = PrefUtils.getBoolean("Is_Company_User", false);
        // 是否转租车辆
        final int subletFlag = PrefUtils.getInt("Sublet_Flag", 0);
        // Company admins and users share the company title; everyone else sees the personal one.
        if (companyAdmin || companyUser) {
            tvBarTitle.setText("企业商城");
            buyFlag = true;
        } else {
            tvBarTitle.setText("我的商城");
        }
        // Sublet_Flag 1 grants direct purchase. The value 2 is checked in the click listener
        // instead, where it refuses purchase whatever buyFlag is.
        if (subletFlag == 1) {
            buyFlag = true;
        }
        // The adapter starts with no data. The listener uses subletFlag as read above and buyFlag
        // as it stands when a tap happens.
        adapter = new CardShopAdapter(activity, null, R.layout.item_shop_card);
        adapter.setOnCardClickListener(new CardShopAdapter.OnCardClickListener() {
            @Override
            public void onBuyClick(CardInfoBean bean) {
                // Sublet_Flag 2 is checked before buyFlag, so it refuses even users for whom
                // buyFlag is true.
                if (subletFlag == 2) {
                    // 租车已到期，无法购买
                    showBuyDeniedDialog();
                    return;
                }
                // 已有电动车，可直接购买
                if (buyFlag) {
                    Bundle bundle = new Bundle();
                    // PayActivity receives the full bean under "Card_Info_Bean", the same key
                    // CardPayActivity uses when it forwards a loaded card.
                    bundle.putParcelable("Card_Info_Bean", bean);
                    openActivity(PayActivity.class, bundle);
                } else {
                    // 未绑定电动车，提示
                    showConfirmBuyDialog(1, bean);
                }
            }

            @Override
            public void onDetailClick(CardInfoBean bean) {
                if (subletFlag == 2) {
                    showBuyDeniedDialog();
                    return;
                }
                if (buyFlag) {
                    // 购买换电卡，已有电动车，可直接购买
                    Bundle bundle = new Bundle();
                    // CardPayActivity reads this "CardId" extra and loads the card details itself.
                    bundle.putString("CardId", bean.getId());
                    openActivity(CardPayActivity.class, bundle);
                } else {
                    // 购买换电卡，未绑定电动车，提示
                    showConfirmBuyDialog(2, bean);
                }
            }
        });
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);
        // 刷新事件
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1, while load-more leaves paging to the presenter;
                // both close their indicator right after the call returns.
                presenter.loadPage(1);
                srAlertRefresh.finishRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
                srAlertRefresh.finishLoadMore();
            }
        });
        presenter.loadPage(1);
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
    public void showCards(List<CardInfoBean> beanList) {
        // On empty input the message depends on buyFlag. Users who may buy see plain text; others
        // see HTML with a highlighted part, and the click handler below turns that text into a
        // route to BuyBikeActivity.
        if (beanList == null || beanList.size() == 0) {
            tvNoneRecord.setVisibility(View.VISIBLE);
            if (buyFlag) {
                tvNoneRecord.setText("暂无可购买的商品");
            } else {
                tvNoneRecord.setText(Html.fromHtml(
                        "<font color='#555555'>暂无可购买的商品，快去</font><font color='#00BE83'>买车</font><font color='#555555'>吧！</font>"));
            }
            rcTarget.setVisibility(View.GONE);
        } else {
            tvNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);

        }
        // Unlike CardRecordActivity, the adapter is given the list even when it is null or empty.
        adapter.setData(beanList);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_return, R.id.tv_none_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_none_record:
                // The empty-state text is always clickable, but it only acts when buyFlag is
                // false, which matches the text that offers a bike purchase.
                if (!buyFlag) {
                    openActivityAndFinish(BuyBikeActivity.class);
                }
                break;
        }
    }

    /**
     * 租车已到期且未还车，提示无法购买
     */
    private void showBuyDeniedDialog() {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "无法购买")
                .setText(R.id.tv_alert_msg, "当前租车已到期，且尚未还车请联系商家续租或归还车辆")
                .setText(R.id.tv_alert_ok, "查看详情")
                .setText(R.id.tv_alert_cancel, "取消")
                .setWidthMatchParent()
                .setHorizontalMargin(ScreenUtil.dip2px(activity, 40.0F))
                .show();
        // Confirming opens RentBikeActivity before dismissing; cancel only dismisses.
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

    /**
     * 未购买电动车时，确认是否继续购卡
     */
    private void showConfirmBuyDialog(final int type, final CardInfoBean bean) {
        // type selects where confirmation leads. 1 is the buy path to PayActivity with the bean, 2
        // is the detail path to CardPayActivity with the id, and any other value only dismisses.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_back)
                .setText(R.id.tv_alert_title, "确定购卡")
                .setText(R.id.tv_alert_msg, "您尚未购买畅行电动车,无法正常使用换电卡,是否继续购买?")
                .setText(R.id.tv_alert_ok, "确定")
                .setText(R.id.tv_alert_cancel, "取消")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Card_Info_Bean", bean);
                    openActivity(PayActivity.class, bundle);
                } else if (type == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("CardId", bean.getId());
                    openActivity(CardPayActivity.class, bundle);
                }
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
