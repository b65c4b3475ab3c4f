/*
 * Waits for a merchant to confirm a pending request while a 30-second CountDownView runs, closing
 * the screen when the countdown ends. The "type" extra picks the check: "1" calls checkBindResult
 * with the "business_id" extra and "3" calls checkSubletResult. The presenter answers through the
 * view callbacks; failure and pending answers queue a repeat of the same check through the
 * handler, and confirmation moves on to BuyBikeActivity or RentBikeActivity. The isActive flag,
 * cleared by onStop or the return button, ends the chain of repeats.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.contract.CheckResultContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.CheckResultPresenter;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.widget.CountDownView;

public class CheckResultActivity extends BaseActivity<CheckResultContract.CheckResultPresenter> implements CheckResultContract.CheckResultView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.cdv_wait_progress)
    CountDownView cdvWaitProgress;
    @BindView(R.id.tv_waiting)
    TextView tvWaiting;
    @BindView(R.id.lly_waiting)
    LinearLayout llyWaiting;
    /**
     * Only initData sets this true; the handler reads it before each repeat, so a message already
     * queued when the screen stops does nothing.
     */
    private boolean isActive;
    private int countDownSeconds;
    private String businessId;
    /**
     * Holds the "type" extra; only "1" and "3" start a check, and any other value leaves just the
     * countdown running.
     */
    private String waitType;
    // Polls the presenter again while this screen is still active
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 1 and 3 match the messages sent by onFailure and onSubletPending; each
                // message makes one new presenter call.
                case 1:
                    if (isActive) {
                        presenter.checkBindResult(waitType, businessId);
                    }
                    break;
                case 3:
                    if (isActive) {
                        presenter.checkSubletResult();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_result;
    }

    @Override
    protected void initViews() {
        presenter = new CheckResultPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("等待商家确认");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            waitType = bundle.getString("type");
        }
        // Set before the first check so its answer can already schedule repeats.
        isActive = true;
        countDownSeconds = 30;
        cdvWaitProgress.setAddCountDownListener(new CountDownView.OnCountDownListener() {
            @Override
            public void onFinish() {
                finish();
            }
        });
        cdvWaitProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cdvWaitProgress.startCountDown();
            }
        });
        // The time is set before starting, so the countdown runs 30 seconds and then its onFinish
        // closes the screen whether or not the merchant has answered.
        cdvWaitProgress.setCountdownTime(countDownSeconds);
        cdvWaitProgress.startCountDown();
        switch (waitType) {
            case "1":
                // The business id is read only for type "1", and every repeat from the handler
                // reuses it unchanged.
                businessId = bundle.getString("business_id");
                presenter.checkBindResult(waitType, businessId);
                break;
            case "3":
                presenter.checkSubletResult();
                break;
        }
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
    public void onSuccess() {
        cdvWaitProgress.setVisibility(View.GONE);
        tvWaiting.setText("商家已确认");
        // Goes to BuyBikeActivity with no extras; showMessage goes to the same screen but adds the
        // message as "Buy_Success_Msg".
        openActivityAndFinish(BuyBikeActivity.class);
    }

    @Override
    public void showMessage(String message) {
        cdvWaitProgress.setVisibility(View.GONE);
        tvWaiting.setText("商家已确认");
        Bundle bundle = new Bundle();
        bundle.putString("Buy_Success_Msg", message);
        // This overload does not finish the screen, so finish is called separately.
        openActivity(BuyBikeActivity.class, bundle);
        finish();
    }

    @Override
    public void onSubletPending() {
        // Each pending sublet check schedules the next one 1000 ms later (what 3). The chain stops
        // once isActive is false.
        handler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public void onSubletConfirmed() {
        cdvWaitProgress.setVisibility(View.GONE);
        tvWaiting.setText("商家已确认");
        // The flag is stored as 1 before RentBikeActivity starts.
        PrefUtils.putInt("Sublet_Flag", 1);
        launchActivity(RentBikeActivity.class);
        finish();
    }

    @Override
    public void onFailure() {
        // A failed checkBindResult is retried 1000 ms later (what 1), using the same business
        // id.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag here stops the repeat chain once the screen leaves the foreground;
        // only initData sets it true again, so polling does not resume when the screen returns.
        isActive = false;
    }

    @OnClick(R.id.iv_return)
    public void onViewClicked() {
        // Cleared before finish so any repeat already queued does nothing.
        isActive = false;
        finish();
    }
}
