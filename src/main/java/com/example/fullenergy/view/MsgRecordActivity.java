/*
 * Shows activity messages in a pull-to-refresh list and switches to an empty-state text when none
 * arrive. initViews creates the presenter, and initData then builds the adapter, its tap callbacks
 * and the refresh listener before asking for page 1. The presenter answers through showMessages.
 * Adapter callbacks lead in different directions: image taps open AgreementActivity with the image
 * URL, content taps open CardPackActivity, call taps open a dial prompt, and refund actions go
 * through showConfirmDialog before reaching the presenter.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.MsgRecordAdapter;
import com.example.fullenergy.contract.CenterMsgContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CenterMsgResponse;
import com.example.fullenergy.presenter.MessagePresenter;
import com.example.fullenergy.util.PhoneUtils;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MsgRecordActivity extends BaseActivity<CenterMsgContract.CenterMsgPresenter> implements CenterMsgContract.CenterMsgView {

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

    /**
     * Built once in initData with no items; every later page is pushed into this same instance by
     * showMessages.
     */
    private MsgRecordAdapter adapter;

    @Override
    protected void initViews() {
        // initData calls the presenter straight away, so this assignment has to run before
        // initData.
        presenter = new MessagePresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("活动消息");

        // Starts empty; data arrives only through showMessages.
        adapter = new MsgRecordAdapter(this, null, R.layout.item_msg_record);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);
        adapter.setMsgActionListener(new MsgRecordAdapter.MsgActionListener() {
            @Override
            public void onImageClick(String imageUrl) {
                Bundle bundle = new Bundle();
                // AgreementActivity reads the Title and Url keys, and the tapped image URL becomes
                // the page it loads.
                bundle.putString("Title", "活动消息");
                bundle.putString("Url", imageUrl);
                openActivity(AgreementActivity.class, bundle);
            }

            @Override
            public void onContentClick() {
                launchActivity(CardPackActivity.class);
            }

            @Override
            public void onCallClick() {
                // Passes a fixed number; nothing is dialed until the user taps OK in
                // showCallDialog.
                showCallDialog("4000000000");
            }

            @Override
            public void onRefundAction(String orderId, int operate) {
                showConfirmDialog(orderId, operate);
            }
        });

        srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.bg_list));
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
                // Closes the spinner as soon as the request is issued, not when showMessages
                // delivers the page.
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadMore takes no page argument, so the presenter holds the paging position that
                // this reset to page 1 restarts.
                presenter.loadPage(1);
                srAlertRefresh.finishRefresh();
            }
        });

        // First load when the screen opens.
        presenter.loadPage(1);
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> cls) {
        launchActivity(cls);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_record;
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showMessages(List<CenterMsgResponse.DataBean> message) {
        // Null and empty lists are treated the same way; in that case the adapter keeps its
        // previous items, but the list is hidden.
        if (message != null && message.size() != 0) {
            tvNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
            adapter.setData(message);
            adapter.notifyDataSetChanged();
        } else {
            tvNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
            tvNoneRecord.setText("暂无消息");
        }
    }

    /**
     * OK dials through PhoneUtils.callPhone and then dismisses; cancel only dismisses.
     */
    private void showCallDialog(final String phone) {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40f))
                .show();

        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtils.callPhone(activity, phone);
                dialog.dismiss();
            }
        });

        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showConfirmDialog(final String orderId, final int operate) {
        // operate 2 goes to the presenter without a prompt, operate 1 asks for confirmation first,
        // and any other value does nothing.
        if (operate == 2) {
            presenter.dealCancelApply(orderId, operate);
        } else if (operate == 1) {
            // 退车前先弹窗确认
            final CustomDialog dialog = new CustomDialog.Builder(activity)
                    .setLayoutRes(R.layout.view_alert_back)
                    .setText(R.id.tv_alert_title, "退车确认")
                    .setText(R.id.tv_alert_msg, "是否确认退车？退车后即无法使用换电服务。")
                    .setText(R.id.tv_alert_ok, "确认")
                    .setText(R.id.tv_alert_cancel, "取消")
                    .setWidthMatchParent()
                    .setHorizontalMargin(DensityUtils.dp2px(activity, 40f))
                    .show();

            dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the same orderId and operate that the adapter reported, captured as
                    // finals for the click.
                    presenter.dealCancelApply(orderId, operate);
                    dialog.dismiss();
                }
            });

            dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }
}
