/*
 * Shows one card purchase passed in the intent extras, lets the user pick Alipay (payType 1) or
 * WeChat (payType 2), and on submit asks the presenter to create the order. The presenter answers
 * through showAliPay or showWeChatPay, which store outTradeNo and start the matching payment SDK.
 * An Alipay result comes back from a worker thread as handler message 1, and the other trigger is
 * a true EnabledHolder event from the EventBus. Either success shows the query dialog and posts
 * message 2 after 1000 ms, which closes the dialog and asks the presenter to query the order by
 * outTradeNo.
 */
package com.example.fullenergy.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.PayContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.AliPayBean;
import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.bean.WeChatPayBean;
import com.example.fullenergy.holder.EnabledHolder;
import com.example.fullenergy.presenter.PayPresenter;
import com.example.fullenergy.util.MapNavigator;
import com.example.fullenergy.util.ProgressHelper;
import com.example.fullenergy.alipay.AliPayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  确认支付
 */

public class PayActivity extends BaseActivity<PayContract.PayPresenter> implements PayContract.PayView {

    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_company)
    TextView tvCardCompany;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.iv_ali_pay)
    ImageView ivAliPay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.iv_wx_pay)
    ImageView ivWxPay;
    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;

    private CardInfoBean cardInfo;
    /**
     * Read by both selectPayType and pay; starting at 1 makes Alipay the preselected method.
     */
    private int payType = 1;  // 1：支付宝支付，2：微信支付
    /**
     * Taken from the card id in initData and sent to the presenter on submit; it stays empty when
     * the intent has no extras.
     */
    private String orderId = "";  // 订单ID
    /**
     * Set only by showAliPay and showWeChatPay, then read when message 2 runs the order query.
     */
    private String outTradeNo = "";  // 订单编号
    private ProgressHelper payLoadingDialog;
    private IWXAPI wxPayApi;

    /**
     * Reuses one lazily created ProgressHelper across calls and shows nothing once the activity is
     * finishing, since its window is going away.
     */
    private void showPayQueryDialog() {
        if (isFinishing()) return;
        if (payLoadingDialog == null) {
            payLoadingDialog = new ProgressHelper(activity);
        }
        payLoadingDialog.showProgress("支付查询", "正在查询支付结果，请稍等...");
    }

    /**
     * 弹窗延时触发支付查询事件
     */
    private Handler handler = new Handler() {
        // 定义处理接收方法
        public void handleMessage(Message msg) {
            // Runs on the main thread: message 1 carries the Alipay result map posted by the
            // worker thread in startAliPay, and message 2 is the delayed order query.
            switch (msg.what) {
                case 1: {  // 支付宝支付回调
                    // msg.obj is typed as Object, so the map produced by payV2 needs an unchecked
                    // cast.
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only status 9000 leads to a query; any other status, including a null
                        // one, which TextUtils.equals compares without throwing, only shows the
                        // failure toast.
                        showPayQueryDialog();
                        // 延时触发支付查询
                        handler.sendEmptyMessageDelayed(2, 1000);
                        showShortToast("支付成功");
                    } else {
                        showShortToast("支付失败");
                    }
                }
                break;
                case 2:
                    // The dialog is closed before the presenter is asked to query by the stored
                    // outTradeNo.
                    if (payLoadingDialog != null) {
                        payLoadingDialog.dismissProgress();
                    }
                    if (presenter != null) {
                        presenter.queryPayOrder(outTradeNo);
                    }
                    break;
            }
        }
    };
    @Override
    protected void initViews() {
        presenter = new PayPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("确认支付");

        // Without extras the card views keep their layout text and orderId stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cardInfo = extras.getParcelable("Card_Info_Bean");

            String company = cardInfo.getCompany();

            tvCardName.setText(cardInfo.getGoodsname());
            // An empty or null company name falls back to a fixed placeholder.
            tvCardCompany.setText(TextUtils.isEmpty(company) ? "示例企业" : company);
            tvCardNum.setText("1");
            // A price of 30 is shown as 30元.
            tvCardPrice.setText(cardInfo.getPrice() + "元");

            // The old price appears only when true_discount is "1" and cost_price is non-empty:
            // "1" with "50" shows "50 元" struck through, while "0" or an empty cost price hides
            // both views.
            final boolean isDiscount = cardInfo.getTrue_discount().equals("1");
            final String costPrice = cardInfo.getCost_price();
            final boolean hasCostPrice = !(TextUtils.isEmpty(costPrice));
            if (isDiscount && hasCostPrice) {
                tvDiscount.setVisibility(View.VISIBLE);
                tvCostPrice.setVisibility(View.VISIBLE);
                tvCostPrice.setText(costPrice + " 元");
                // setPaintFlags replaces the whole flag set with strike-through alone.
                tvCostPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvDiscount.setVisibility(View.GONE);
                tvCostPrice.setVisibility(View.GONE);
            }

            orderId = cardInfo.getId();
        }

        selectPayType(payType);

        // Paired with unregister in onDestroy; onGetWxPayEvent receives events only between the
        // two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clazz) {
        // Opening another screen from here goes through openActivityAndFinish rather than a plain
        // launch.
        openActivityAndFinish(clazz);
    }

    /**
     * 支付
     */
    private void pay(int payType) {
        // Only 1 and 2 start a payment; any other value does nothing.
        switch (payType) {
            case 1:
                presenter.payWithAli(orderId);
                break;
            case 2:
                presenter.payWithWeChat(orderId);
                break;
        }
    }

    /**
     * 选择支付类型
     */
    private void selectPayType(int payType) {
        // Both icons are reset first so exactly one shows as selected for 1 or 2, and neither for
        // any other value.
        ivAliPay.setBackgroundResource(R.drawable.ic_pay_unselect);
        ivWxPay.setBackgroundResource(R.drawable.ic_pay_unselect);
        switch (payType) {
            case 1:
                ivAliPay.setBackgroundResource(R.drawable.ic_pay_select);
                break;
            case 2:
                ivWxPay.setBackgroundResource(R.drawable.ic_pay_select);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A payment query still waiting would otherwise run for a closed screen.
        handler.removeCallbacksAndMessages(null);

        // Closing the dialog here keeps it from outliving its window.
        if (payLoadingDialog != null) {
            payLoadingDialog.dismissProgress();
        }

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWxPayEvent(EnabledHolder holder) {
        // A true value starts the same dialog and delayed query as an Alipay 9000 status; false is
        // ignored.
        if (holder.getValue()) {
            showPayQueryDialog();
            handler.sendEmptyMessageDelayed(2, 1000);
        }
    }

    @OnClick({R.id.iv_return, R.id.ll_ali_pay, R.id.ll_wx_pay, R.id.btnSubmit})
    public void onViewClicked(View view) {
        // Return closes the screen, the two rows only change payType and its icon, and submit
        // starts payment with whichever payType is current.
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_ali_pay:
                payType = 1;
                selectPayType(payType);
                break;
            case R.id.ll_wx_pay:
                payType = 2;
                selectPayType(payType);
                break;
            case R.id.btnSubmit:
                pay(payType);
                break;
        }
    }


    @Override
    public void showAliPay(AliPayBean data) {
        // Stored before launching so the later query in message 2 uses this order's number.
        outTradeNo = data.getOut_trade_no();
        startAliPay(data.getData());
    }

    @Override
    public void showWeChatPay(WeChatPayBean data) {
        outTradeNo = data.getOut_trade_no();

        // When WeChat is not installed only a toast appears, though outTradeNo has already been
        // replaced above.
        boolean isWXInstalled = MapNavigator.isPackageInstalled(activity, "com.tencent.mm");
        if (isWXInstalled) {
            startWeChatPay(data);
        } else {
            showShortToast("未安装微信，请安装后再支付");
        }
    }


    private void startAliPay(final String payInfo) {
        // An empty order string shows a warning dialog and starts no payment thread.
        if (TextUtils.isEmpty(payInfo)) {
            new AlertDialog.Builder(this)
                    .setTitle("警告")
                    .setMessage("需要配置PARTNER |APP_ID| RSA_PRIVATE| TARGET_ID")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                        }
                    }).show();
            return;
        }

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
        // to the main thread through handler message 1.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 微信支付
     */
    private void startWeChatPay(WeChatPayBean data) {
        wxPayApi = WXAPIFactory.createWXAPI(getApplication(), data.getAppid());

        //将该app注册到微信
        wxPayApi.registerApp("YOUR_WX_APP_ID");

        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getPartnerid();
        request.prepayId = data.getPrepayid();
        request.packageValue = data.getPackageX();
        request.nonceStr = data.getNoncestr();
        // The numeric timestamp becomes its decimal string by concatenation with an empty string.
        request.timeStamp = data.getTimestamp() + "";
        request.sign = data.getSign();
        request.extData = "app data";
        // Nothing returns here; in this class the only route from a WeChat payment to the order
        // query is onGetWxPayEvent.
        wxPayApi.sendReq(request);

    }
}
