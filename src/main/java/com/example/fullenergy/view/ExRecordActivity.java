/*
 * Shows the battery-exchange history by merging entries fetched through the presenter with records
 * stored locally for the signed-in mobile number, and lets the user upload local records not yet
 * sent. The presenter is created in initViews. initData sets up the list and pull-to-refresh and
 * requests page 1, and the results come back through showExchanges. The sync click filters the
 * local records, serialises them and hands them to presenter.exchange, while showExchangeRecords
 * marks the given records as uploaded and reloads page 1. One ReplaceBatteryManager is shared by
 * these paths, created by whichever of them needs it first.
 */
package com.example.fullenergy.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.adapter.ExRecordAdapter;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.ExchageBean;
import com.example.fullenergy.contract.ExchangeContract;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryManager;
import com.example.fullenergy.presenter.ExchangePresenter;
import com.example.fullenergy.util.DateUtils;
import com.example.fullenergy.util.PrefUtils;
import com.google.gson.GsonBuilder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ExRecordActivity extends BaseActivity<ExchangeContract.ExchangePresenter> implements ExchangeContract.ExchangeView {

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

    private ExRecordAdapter adapter;
    /**
     * Null until showExchanges, showExchangeRecords or the sync click first needs it; each of them
     * checks and creates it.
     */
    private ReplaceBatteryManager recordManager;
    /**
     * Read once in initData; every local query filters by it, so records saved under other numbers
     * stay out of both the list and the upload.
     */
    private String userMobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ex_record;
    }

    @Override
    protected void initViews() {
        presenter = new ExchangePresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("换电记录");
        tvBarKeep.setText("同步数据");

        userMobile = PrefUtils.getString("UserMobile");
        // Starts with no data; rows appear only when showExchanges calls setData, which replaces
        // the whole list each time.
        adapter = new ExRecordAdapter(activity, null, R.layout.item_ex_record);
        rcTarget.setLayoutManager(new LinearLayoutManager(this));
        rcTarget.setAdapter(adapter);

        srAlertRefresh.setBackgroundColor(getResources().getColor(R.color.bg_list));
        // Both callbacks only ask the presenter for data again: the first calls loadMore() and the
        // second reloads page 1, not a following page.
        srAlertRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadMore();
                // The indicator is closed right after the request is made, not when results arrive
                // in showExchanges.
                srAlertRefresh.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.loadPage(1);
                srAlertRefresh.finishRefresh();
            }
        });
        // First load; showExchanges receives the result.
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

    /**
     * Builds the displayed list by putting the local records in a map keyed by replaceCode, then
     * walking the server entries. A server entry whose code matches a local one overwrites it in
     * the map and deletes that local row, so each record appears once. Server entries with an
     * empty code bypass the map and are always shown. A null or empty server list leaves only the
     * local records.
     */
    @Override
    public void showExchanges(final List<ExchageBean> exchange_list) {
        if (recordManager == null) {
            recordManager = new ReplaceBatteryManager(activity);
        }
        List<ReplaceBatteryBean> all_list = recordManager.queryByMobile(userMobile);
        final HashMap<String, ExchageBean> hashMap = new HashMap<>();
        for (ReplaceBatteryBean bean : all_list) {
            ExchageBean exchageBean = new ExchageBean();
            // Local records become type 2 when state is 1 and type 3 for any other state.
            if (bean.getState() == 1) {//已上传
                exchageBean.setType("2");
            } else {//未上传
                exchageBean.setType("3");
            }
            String replaceCode = bean.getReplaceCode();
            exchageBean.setCabinet_name("电柜编号:" + bean.getCabinetNumber());
            exchageBean.setNew_battery(bean.getNewBattery());
            // End time is stored in seconds, so ×1000 gives milliseconds (1,000 s becomes
            // 1,000,000 ms) before formatting; the sort below parses this text back with
            // yyyy-MM-dd HH:mm:ss.
            exchageBean.setEnd_time(DateUtils.formatDateTime(bean.getEndTime() * 1000L));
            exchageBean.setReplaceCode(replaceCode);
            // If two local records share a replaceCode, the later one replaces the earlier.
            hashMap.put(replaceCode, exchageBean);
        }
        List<ExchageBean> show_list = new ArrayList<>();
        if (exchange_list != null && exchange_list.size() > 0) {
            for (ExchageBean bean : exchange_list) {
                String replaceCode = bean.getReplaceCode();
                if (TextUtils.isEmpty(replaceCode)) {
                    show_list.add(bean);
                    continue;
                }
                ExchageBean existBean = hashMap.get(replaceCode);
                if (existBean != null) {//本地已存储该数据
                    // The put below then swaps the map entry to the server's version.
                    recordManager.deleteByReplaceCode(replaceCode);
                }
                hashMap.put(replaceCode, bean);
            }
        }

        // Map values come out in HashMap order; only the sort fixes the display order.
        show_list.addAll(hashMap.values());

        // Newest first: if o1 ends at 10:00 and o2 at 11:00, time2 > time1 returns 1, so o2 is
        // placed before o1.
        Collections.sort(show_list, new Comparator<ExchageBean>() {

            @Override
            public int compare(ExchageBean o1, ExchageBean o2) {
                return compareEndTime(o1, o2);
            }

            private int compareEndTime(ExchageBean o1, ExchageBean o2) {
                try {
                    long time1 = DateUtils.parseDateToMillis(o1.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                    long time2 = DateUtils.parseDateToMillis(o2.getEnd_time(), "yyyy-MM-dd HH:mm:ss");
                    if (time2 > time1) {
                        return 1;
                    } else if (time2 < time1) {
                        return -1;
                    } else {
                        return 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            }
        });
        // An empty result hides the list and shows the no-records message; the adapter still
        // receives the empty list.
        if (show_list.size() == 0) {
            tvNoneRecord.setText("暂无换电记录");
            tvNoneRecord.setVisibility(View.VISIBLE);
            rcTarget.setVisibility(View.GONE);
        } else {
            tvNoneRecord.setVisibility(View.GONE);
            rcTarget.setVisibility(View.VISIBLE);
        }
        adapter.setData(show_list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 更新本地存储的上传状态，并刷新换电记录列表
     */
    @Override
    public void showExchangeRecords(List<ReplaceBatteryBean> upload_list) {
        if (recordManager == null) {
            recordManager = new ReplaceBatteryManager(activity);
        }
        // State 1 is what showExchanges turns into type 2 and what the sync click filters out, so
        // these records are not sent again.
        for (ReplaceBatteryBean bean : upload_list) {
            bean.setState(1);//已上传
            recordManager.updateBean(bean);
        }
        // Reloads page 1 instead of patching the adapter, so showExchanges rebuilds the list from
        // the updated database.
        presenter.loadPage(1);
    }

    @OnClick({R.id.iv_return, R.id.tv_bar_keep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_bar_keep:
                if (recordManager == null) {
                    recordManager = new ReplaceBatteryManager(activity);
                }
                // Every local record for this mobile number, whether uploaded or not.
                List<ReplaceBatteryBean> upload_list = recordManager.queryByMobile(userMobile);
                if (upload_list.size() == 0) {
                    showToast("暂无需要上传的离线换电数据");
                    return;
                }
                // Walks backwards so that removing index i does not shift the indices still to be
                // visited.
                for (int i = upload_list.size() - 1; i >= 0; i--) {//去除已上传的
                    if (upload_list.get(i).getState() == 1) {
                        upload_list.remove(i);
                    }
                }
                // Checked again because the list may have held only uploaded records.
                if (upload_list.size() == 0) {
                    showToast("暂无需要上传的离线换电数据");
                    return;
                }
                String json = new GsonBuilder().disableHtmlEscaping().create().toJson(upload_list);
                presenter.exchange(json, upload_list);
                break;
        }
    }

}
