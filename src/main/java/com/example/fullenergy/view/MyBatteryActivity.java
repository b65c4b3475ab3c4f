/*
 * Shows the user's bound battery id and whether an unbind is in progress. The data comes from one
 * of two sources. If the launching or new intent has extras, applyIntentExtras reads Battery_Id,
 * Untie_Flag and Show_Dialog from them. Otherwise the presenter's loadBindInfo answers through
 * showBindBattery. Both paths apply the same visibility rules: when Untie_Flag is 1, the reminder
 * and the "unbinding" label are shown and the unbind button is hidden. Tapping unbind passes the
 * displayed id on to BatteryUnbindActivity.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.BindBatteryContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.presenter.BindBatteryPresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.dialog.CustomDialog;

public class MyBatteryActivity extends BaseActivity<BindBatteryContract.BindBatteryPresenter> implements BindBatteryContract.BindBatteryView {


    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_unbind_remind)
    TextView tvUnbindRemind;
    @BindView(R.id.tv_cur_battery_id)
    TextView tvCurBatteryId;
    @BindView(R.id.tv_unbind_ing)
    TextView tvUnbindIng;
    @BindView(R.id.tv_unbind_battery)
    TextView tvUnbindBattery;
    @BindView(R.id.ll_battery_info)
    LinearLayout llBatteryInfo;

    /**
     * Taken from Battery_Id only while it is still null, so a later intent keeps the first id;
     * showBindBattery overwrites it.
     */
    private String batteryId;

    @Override
    protected void initViews() {
        presenter = new BindBatteryPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("我的电池");

        // Extras choose the source: with them the screen is drawn from the intent, and without
        // them the presenter fetches the binding.
        if (getIntent().getExtras() != null) {
            applyIntentExtras(getIntent());
        } else {
            presenter.loadBindInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // As in initData, an intent without extras loads the bound battery instead.
        if (intent.getExtras() != null) {
            applyIntentExtras(intent);
        } else {
            presenter.loadBindInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> cls) {
        // This view's openActivity finishes the current screen after starting the next one.
        openActivityAndFinish(cls);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_battery;
    }

    @OnClick({R.id.iv_return, R.id.tv_unbind_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_unbind_battery:
                // Records a click event under this id with the Baidu statistics SDK.
                StatService.onEvent(activity, "YQ0016", "点击按钮");

                Bundle bundle = new Bundle();
                // Sends the id exactly as displayed, which is whatever applyIntentExtras or
                // showBindBattery last set.
                bundle.putString("UnbindBatteryId", tvCurBatteryId.getText().toString());
                openActivity(BatteryUnbindActivity.class, bundle);
                break;
        }
    }

    private void applyIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (batteryId == null) {
            batteryId = bundle.getString("Battery_Id");
        }
        // A missing Untie_Flag reads as 0 and counts as not unbinding; only 1 means an unbind is
        // underway.
        int untieFlag = bundle.getInt("Untie_Flag");
        boolean unbinding = untieFlag == 1;

        tvCurBatteryId.setText(batteryId);
        if (unbinding) {
            // 解绑中
            tvUnbindRemind.setVisibility(View.VISIBLE);
            // The button is set visible and then invisible, so it ends hidden but still holds its
            // layout space.
            tvUnbindBattery.setVisibility(View.VISIBLE);
            tvUnbindIng.setVisibility(View.VISIBLE);
            tvUnbindBattery.setVisibility(View.INVISIBLE);
        } else {
            // 未解绑
            tvUnbindRemind.setVisibility(View.INVISIBLE);
            tvUnbindIng.setVisibility(View.INVISIBLE);
            tvUnbindBattery.setVisibility(View.VISIBLE);
        }

        // A missing or empty message skips the congratulations dialog.
        String dialogText = bundle.getString("Show_Dialog");
        if (!TextUtils.isEmpty(dialogText)) {
            showBindDialog(dialogText);
        }
    }

    private void showBindDialog(String content) {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "恭喜")
                .setText(R.id.tv_alert_msg, content)
                .setText(R.id.tv_alert_ok, "去卡包")
                .setText(R.id.tv_alert_cancel, "我知道了")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40f))
                .show();

        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK opens the card pack over this screen and closes the dialog; cancel only
                // closes it.
                launchActivity(CardPackActivity.class);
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

    @Override
    public void showBindBattery(UserInfoBean.BindBatteryBean battery) {
        // Always replaces batteryId, unlike applyIntentExtras, which keeps an id that is already
        // set.
        batteryId = battery.getBattery_id();
        tvCurBatteryId.setText(batteryId);

        int untieFlag = battery.getUntie_flag();
        boolean unbinding = untieFlag == 1;
        if (unbinding) {
            // 解绑中
            tvUnbindRemind.setVisibility(View.VISIBLE);
            // As in applyIntentExtras, the button ends INVISIBLE after these two calls.
            tvUnbindBattery.setVisibility(View.VISIBLE);
            tvUnbindIng.setVisibility(View.VISIBLE);
            tvUnbindBattery.setVisibility(View.INVISIBLE);
        } else {
            // 未解绑
            tvUnbindRemind.setVisibility(View.INVISIBLE);
            tvUnbindIng.setVisibility(View.INVISIBLE);
            tvUnbindBattery.setVisibility(View.VISIBLE);
        }
    }

}
