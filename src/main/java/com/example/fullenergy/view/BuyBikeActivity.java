/*
 * Handles buying a bike by scanning a merchant QR code, then binding a battery. onResume asks the
 * presenter for purchase state, and showBuyBike switches between the scan panel and the bought
 * panel. When no battery is bound, showBuyBike also starts a reward countdown. A scan returns
 * through onActivityResult, which extracts a business id and calls loadRemind. showRemind then
 * either buys at once or warns first through showUnbindTip, and a later intent carrying
 * "Buy_Success_Msg" shows a gift dialog.
 */
package com.example.fullenergy.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.BuyContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.BuyBikeBean;
import com.example.fullenergy.bean.RemindBean;
import com.example.fullenergy.presenter.BuyBikePresenter;
import com.example.fullenergy.util.DensityUtils;
import com.example.fullenergy.util.PermissionUtils;
import com.example.fullenergy.util.dialog.CustomDialog;
import com.example.fullenergy.widget.HmsCountDownTimer;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class BuyBikeActivity extends BaseActivity<BuyContract.BuyPresenter> implements BuyContract.BuyView {


    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.iv_scan_buy_bike)
    ImageView ivScanBuyBike;
    @BindView(R.id.ll_buy_bike)
    LinearLayout llBuyBike;
    @BindView(R.id.tv_buy_bike_time)
    TextView tvBuyBikeTime;
    @BindView(R.id.tv_bind_battery)
    TextView tvBindBattery;
    @BindView(R.id.ll_remind_bind)
    LinearLayout llRemindBind;
    @BindView(R.id.ll_bind_battery)
    LinearLayout llBindBattery;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_surplus_time)
    TextView tvSurplusTime;

    /**
     * At most one countdown runs at a time. showBuyBike cancels the old one before starting
     * another, and onDestroy cancels the last.
     */
    private HmsCountDownTimer rewardTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_bike;
    }

    @Override
    protected void initViews() {
        presenter = new BuyBikePresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("我的买车");

        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing key default to 0, which shows the scan panel until data
        // arrives.
        int buyFlag = 0;
        if(extras!=null) {
            buyFlag = extras.getInt("Buy_Flag", 0);
        }
        if(buyFlag==1) {
            // Buy_Flag 1 opens on the bought panel with the bind link hidden. showBuyBike
            // overrides these choices once the presenter answers.
            llBindBattery.setVisibility(View.VISIBLE);
            llBuyBike.setVisibility(View.GONE);
            tvBindBattery.setVisibility(View.GONE);
        } else {
            llBindBattery.setVisibility(View.GONE);
            llBuyBike.setVisibility(View.VISIBLE);
        }
    }

    private void showGiftDialog(String msg) {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "恭喜")
                .setText(R.id.tv_alert_msg, msg)
                .setText(R.id.tv_alert_ok, "去卡包")
                .setText(R.id.tv_alert_cancel, "我知道了")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card pack and closes the dialog. This screen stays open underneath.
                BuyBikeActivity.this.launchActivity(CardPackActivity.class);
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from ticking into views of a screen that is already
        // destroyed.
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Purchase state reloads on every resume, so changes made on other screens show when the
        // user returns.
        presenter.loadBuy("1");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads only the intent passed in, because getIntent() keeps returning the one that first
        // started the activity.
        Bundle extras = intent.getExtras();
        if(extras!=null) {
            String msg = extras.getString("Buy_Success_Msg");
            if(!TextUtils.isEmpty(msg)) {
                showGiftDialog(msg);
            }
        }
    }

    @Override
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    public void openActivity(Class<?> activityClass) {
        openActivityAndFinish(activityClass);
    }

    @Override
    public void showDetail(Bundle b) {
        openActivity(CheckResultActivity.class, b);
    }

    @Override
    public void showBuyBike(BuyBikeBean buyBikeBean) {
        // A positive sell count switches to the bought panel and shows the purchase date.
        if(buyBikeBean.getSell()>0) {
            llBuyBike.setVisibility(View.GONE);
            llBindBattery.setVisibility(View.VISIBLE);

            tvBuyBikeTime.setText("购买日期：" + buyBikeBean.getRow().getStart_time());

            // An empty or "0" bind_battery both count as no battery bound, which shows the bind
            // link.
            if(TextUtils.isEmpty(buyBikeBean.getBind_battery())||buyBikeBean.getBind_battery().equals("0")) {
                tvBindBattery.setVisibility(View.VISIBLE);

                String surplusTime = buyBikeBean.getEffect_reward_time();
                // The value is in seconds. For example, "3600" becomes a 3,600,000 ms countdown in
                // 1,000 ms steps. Zero or an empty value hides the reminder.
                if(!TextUtils.isEmpty(surplusTime) && Integer.parseInt(surplusTime)>0 ) {
                    llRemindBind.setVisibility(View.VISIBLE);
                    long surplusSeconds = Long.parseLong(surplusTime);
                    // Each reload replaces the countdown of the one before.
                    if (rewardTimer != null) {
                        rewardTimer.cancel();
                    }
                    rewardTimer = new HmsCountDownTimer(activity, llRemindBind, tvSurplusTime, surplusSeconds*1000, 1000);
                    rewardTimer.start();
                } else {
                    llRemindBind.setVisibility(View.GONE);
                }

            } else {
                llRemindBind.setVisibility(View.GONE);
                tvBindBattery.setVisibility(View.GONE);
            }


        } else {
            llBuyBike.setVisibility(View.VISIBLE);
            llBindBattery.setVisibility(View.GONE);
            llRemindBind.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRemind(RemindBean remindBean, final String businessId) {
        // remind_flag 0 buys immediately. Any other value shows the unbind prompt first, which
        // carries the same businessId.
        if(remindBean.getRemind_flag()==0) {
          presenter.submitBuy("1", businessId);
        } else {
            showUnbindTip(remindBean.getBind_battery(), businessId);
        }
    }

    /**
     * OK leaves for the battery screen without buying. Cancel goes ahead with the purchase using
     * the scanned businessId.
     */
    private void showUnbindTip(String batteryId, final String businessId) {
        final CustomDialog dialog = new CustomDialog.Builder(activity)
                .setLayoutRes(R.layout.view_alert_bind)
                .setText(R.id.tv_alert_title, "提示")
                .setText(R.id.tv_alert_msg, "您已绑定电池，直接买车将无法获得换电卡，解绑电池后买车并重新绑定电池即可获得换电卡")
                .setText(R.id.tv_alert_ok, "解绑电池")
                .setText(R.id.tv_alert_cancel, "继续买车")
                .setWidthMatchParent()
                .setHorizontalMargin(DensityUtils.dp2px(activity, 40.0F))
                .show();
        dialog.setOnClickListener(R.id.tv_alert_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BuyBikeActivity.this.launchActivity(MyBatteryActivity.class);
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.tv_alert_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.submitBuy("1", businessId);
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.iv_scan_buy_bike, R.id.tv_bind_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_scan_buy_bike:
                // The scanner opens only if camera permission is already granted. Otherwise the
                // user gets only a toast.
                if(PermissionUtils.checkCameraPermission(activity)) {
                    openScanner();
                } else {
                    showShortToast("请先打开相机权限");
                }
                break;
            case R.id.tv_bind_battery:
                launchActivity(BatteryBindActivity.class);
                break;
        }
    }

    private void openScanner() {
        // Launches CaptureActivity for a result, and the scanned text comes back to
        // onActivityResult under the request code set below.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        intentIntegrator.setPrompt("扫描商家卖车二维码");
        intentIntegrator.setRequestCode(8195);//设置请求返回码，该返回码接受扫描结果
        intentIntegrator.addExtra("isOpenFlash",true);
        intentIntegrator.setCaptureActivity(CaptureActivity.class).initiateScan();//启动扫描
    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent intent) {
        // Only request code 8195 is handled. super is called only when parseActivityResult returns
        // null, and other codes do nothing here.
        if(requestCode==8195) {
            IntentResult res = IntentIntegrator.parseActivityResult(resultCode,intent);
            if(res!=null) {
                // A cancelled scan leaves contents null, so nothing is shown.
                if(res.getContents()!=null) {
                    String qrcodeStr = res.getContents().trim();
                    // the business id runs from "business_id=" up to the first '&'; type=1 marks a purchase code
                    if(qrcodeStr.contains("business_id=") && qrcodeStr.length()>12 && qrcodeStr.indexOf("&") >= qrcodeStr.indexOf("business_id=") + 12) {
                        String businessId = qrcodeStr.substring(qrcodeStr.indexOf("business_id=") + 12, qrcodeStr.indexOf("&"));
                        // Exactly one character after "type=" is read, so "type=1" gives "1". The
                        // id is then passed to presenter.loadRemind.
                        String purchaseType = qrcodeStr.substring(qrcodeStr.indexOf("type=") + 5, qrcodeStr.indexOf("type=") + 6);
                        if (purchaseType.equals("1")) {
                            presenter.loadRemind(businessId);
                        } else {
                            // Any type value other than "1" is treated as a wrong code.
                            showShortToast("请扫描正确买车二维码");
                        }
                    } else {
                        showShortToast("请扫描正确买车二维码");
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }
}
