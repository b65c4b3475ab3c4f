/*
 * Offline battery-swap screen. It takes an encoded code from the launching intent, decodes it to
 * JSON, and stops with an error panel when the mobile inside differs from the logged-in mobile
 * saved in preferences. A matching record is converted to a local database bean and passed, with
 * the raw JSON, to the presenter. The OfflineSyncView callbacks then drive the UI: on success or
 * an unreachable server the record is stored locally and a newly encoded code is shown. After a
 * success, stored records of this mobile that are not in state 1 are sent in one batch, and
 * showRecords marks the returned ones. A code panel and a failure panel are toggled against each
 * other.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.bean.OfflineReplaceBean;
import com.example.fullenergy.contract.OfflineSyncContract;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.greendao.ReplaceBatteryManager;
import com.example.fullenergy.presenter.BatteryReplacePresenter;
import com.example.fullenergy.util.BatteryCodeUtils;
import com.example.fullenergy.util.CodeUtils;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.PhoneUtils;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class UnlineActivity extends BaseActivity<OfflineSyncContract.OfflineSyncPresenter> implements OfflineSyncContract.OfflineSyncView{

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_unline_code)
    TextView tvUnlineCode;
    @BindView(R.id.ll_show_code)
    LinearLayout llShowCode;
    @BindView(R.id.ll_show_fail)
    LinearLayout llShowFail;
    @BindView(R.id.tv_call_server)
    TextView tvCallServer;
    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;
    @BindView(R.id.tv_un_exchange)
    TextView tvUnExchange;

    /**
     * Both fields are created on first use, and every method that needs one checks for null first,
     * so the callbacks work whichever runs first.
     */
    private Gson gson;
    private ReplaceBatteryManager offlineRecordManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unline;
    }

    @Override
    protected void initViews() {
        presenter = new BatteryReplacePresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("离线换电");
        // The screen has nothing to process without extras, so a missing bundle closes it at once.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        handleOfflineCode(bundle.getString("Offline_Code"));
    }

    private void handleOfflineCode(String code) {
        if (gson==null){
            gson= new GsonBuilder().disableHtmlEscaping().create();
        }
        String data = CodeUtils.decodeOfflineCode(code);
        OfflineReplaceBean offlineReplaceBean = gson.fromJson(data, OfflineReplaceBean.class);
        // On a mismatch nothing is stored or sent, and tvUnExchange stays hidden.
        if (!offlineReplaceBean.getMobile().equals(PrefUtils.getString("UserMobile"))){
            tvErrorMsg.setText("电柜中输入的换电帐号与APP登录的帐号不符，请在电柜上退出换电重新输入");
            llShowFail.setVisibility(View.VISIBLE);
            llShowCode.setVisibility(View.GONE);
            tvUnExchange.setVisibility(View.GONE);
            return;
        }

        if (offlineRecordManager==null){
            offlineRecordManager= new ReplaceBatteryManager(activity);
        }
        // The converted bean is not inserted here; insertion waits for showRecord or
        // onServerUnreachable.
        ReplaceBatteryBean batteryBean = offlineRecordManager.fromOfflineBean( offlineReplaceBean);
        // Both the raw decoded JSON and the database bean are passed.
        presenter.syncRecord(data, batteryBean);
    }

    @Override
    public void showToast(String info) {
        showShortToast(info);
    }

    @Override
    public void openActivity(Class<?> clazz) {
        launchActivity(clazz);
    }

    @OnClick({R.id.iv_return, R.id.tv_call_server})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_call_server:
                showHotlineDialog("4000000000");
                break;
        }
    }

    private void showHotlineDialog(final String phone) {
        // Same confirm dialog as in SuggestionActivity: the number as message, confirm dials and
        // dismisses, cancel only dismisses.
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_no_title)
                .setText(R.id.tv_alert_msg, phone)
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneUtils.callPhone(activity, phone);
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

    @Override
    public void showRecord(String result, ReplaceBatteryBean newBean) {
        if (offlineRecordManager==null){
            offlineRecordManager=new ReplaceBatteryManager(activity);
        }
        offlineRecordManager.insertBean(newBean);

        String code = CodeUtils.encodeOfflineCode(result);
        code = BatteryCodeUtils.formatCode(code);
        showOfflineCode(code);

        uploadOfflineRecords();
    }

    private void uploadOfflineRecords() {
        if (offlineRecordManager==null){
            offlineRecordManager=new ReplaceBatteryManager(activity);
        }
        // Only records saved under the logged-in mobile are considered; an empty result returns
        // before any JSON is built.
        List<ReplaceBatteryBean> records=offlineRecordManager.queryByMobile(PrefUtils.getString("UserMobile"));
        if (records.size() == 0) {
            return;
        }

        // state 1 marks records that are already synced
        for (int i = records.size() - 1; i >= 0; i--) {
            // Walks from the end, so removing index i never shifts an entry still to be checked;
            // for example states [1,0,1] lose index 2 and then index 0, leaving [0].
            if (records.get(i).getState()==1){
                records.remove(i);
            }
        }

        // Every record was already synced, so there is nothing to send.
        if (records.size() == 0) {
            return;
        }

        if (gson==null){
            gson= new GsonBuilder().disableHtmlEscaping().create();
        }
        String json = gson.toJson(records);
        // The same filtered list goes along with its JSON form.
        presenter.syncRecords(json, records);
    }

    @Override
    public void showCheckResult(String result, CheckOfflineBean offlineCheckBean) {
        // Only errorCode 99 produces a code, encoded with encodeCheckCode rather than the offline
        // encoder and then formatted; any other value shows the server's message with tvUnExchange
        // visible.
        if (offlineCheckBean.getErrorCode() == 99) {
            String code = CodeUtils.encodeCheckCode(result);
            code = BatteryCodeUtils.formatCode(code);
            llShowCode.setVisibility(View.VISIBLE);
            llShowFail.setVisibility(View.GONE);
            tvUnlineCode.setText(code);
        } else {
            showFailWithRetry(offlineCheckBean.getErrorMessage());
        }
    }

    @Override
    public void onServerUnreachable(String result, ReplaceBatteryBean newBean) {

        // The returned bean's mobile alone decides the outcome; on a match the record is saved and
        // a code shown, but uploadOfflineRecords is not called on this path.
        if (newBean.getMobile().equals(PrefUtils.getString("UserMobile"))){

            if (offlineRecordManager==null){
                offlineRecordManager=new ReplaceBatteryManager(activity);
            }
            offlineRecordManager.insertBean(newBean);

            String code = CodeUtils.encodeOfflineCode(result);
            code = BatteryCodeUtils.formatCode(code);
            llShowCode.setVisibility(View.VISIBLE);
            llShowFail.setVisibility(View.GONE);
            tvUnlineCode.setText(code);
        }else {
            showFailNoExchange( "电柜中输入的换电帐号与APP登录的帐号不符，请在电柜上退出换电重新输入");
        }


    }

    @Override
    public void showRecords(List<ReplaceBatteryBean> records) {
        if (offlineRecordManager==null){
            offlineRecordManager=new ReplaceBatteryManager(activity);
        }
        for (ReplaceBatteryBean bean : records) {
            bean.setState(1);
            offlineRecordManager.updateBean(bean);
        }
    }

    /**
     * Differs from showFailNoExchange only in showing tvUnExchange.
     */
    private void showFailWithRetry(String msg) {
        tvErrorMsg.setText(msg);
        llShowFail.setVisibility(View.VISIBLE);
        llShowCode.setVisibility(View.GONE);
        tvUnExchange.setVisibility(View.VISIBLE);
    }

    private void showFailNoExchange(String msg) {
        tvErrorMsg.setText(msg);
        llShowFail.setVisibility(View.VISIBLE);
        llShowCode.setVisibility(View.GONE);
        tvUnExchange.setVisibility(View.GONE);
    }

    /**
     * tvUnExchange keeps whatever visibility it had before.
     */
    private void showOfflineCode(String code) {
        llShowCode.setVisibility(View.VISIBLE);
        llShowFail.setVisibility(View.GONE);
        tvUnlineCode.setText(code);
    }
}
