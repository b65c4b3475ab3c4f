/*
 * Shows one purchasable card's details and hands it off to payment. initData reads the card id
 * from the intent and asks the presenter to load it. showCard stores the bean, fills in the price
 * and an optional crossed-out original price, and loads the bean's content as a URL into the
 * WebView. A load error swaps the WebView for an image that retries the same URL when tapped. The
 * submit button needs cardInfo set by showCard first; until then it re-requests the card instead
 * of opening PayActivity.
 */
package com.example.fullenergy.view;

import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.contract.CardContract;
import com.example.fullenergy.presenter.CardInfoPresenter;

public class CardPayActivity extends BaseActivity<CardContract.CardPresenter>
        implements CardContract.CardView {
    @BindView(R.id.iv_return)
    LinearLayout ivReturn;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_keep)
    TextView tvBarKeep;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.wv_card_info)
    WebView wvCardInfo;
    @BindView(R.id.iv_load_error)
    ImageView ivLoadError;
    @BindView(R.id.ll_web_parent)
    LinearLayout llWebParent;
    @BindView(R.id.ll_card_pay)
    LinearLayout llCardPay;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;

    /**
     * Read from the "CardId" extra in initData; the submit button reuses it to retry the load
     * while cardInfo is still null.
     */
    private String cardId;
    /**
     * Null until showCard runs; the submit handler checks it to choose between opening payment and
     * reloading.
     */
    private CardInfoBean cardInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_pay;
    }

    @Override
    protected void initViews() {
        // Creates the presenter that initData and the submit handler call loadCard on.
        presenter = new CardInfoPresenter();
    }

    @Override
    protected void initData() {
        tvBarTitle.setText("我的商城");
        Bundle bundle = getIntent().getExtras();
        // Without extras no load is started and cardId stays null.
        if (bundle != null) {
            cardId = bundle.getString("CardId");
            presenter.loadCard(cardId);
        }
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
    public void showCard(CardInfoBean bean) {
        // Kept so the submit button can forward this same bean to PayActivity.
        this.cardInfo = bean;
        tvCardPrice.setText(bean.getPrice());
        // 显示原价判断
        boolean showCost = bean.getTrue_discount().equals("1");
        String cost_price = bean.getCost_price();
        boolean priceNotEmpty = !TextUtils.isEmpty(cost_price);
        // The original price shows only when true_discount is exactly "1" and cost_price is
        // non-empty. For example, "1" with "199" shows "199 元" struck through, while "0" or an
        // empty cost price hides both the discount label and the original price.
        if (showCost && priceNotEmpty){
            tvDiscount.setVisibility(View.VISIBLE);
            tvCostPrice.setVisibility(View.VISIBLE);
            tvCostPrice.setText(cost_price + " 元");
            // 中间加一条横线
            tvCostPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvDiscount.setVisibility(View.GONE);
            tvCostPrice.setVisibility(View.GONE);
        }
        // 显示加载描述
        loadWebContent(bean.getContent());
    }

    /**
     * Treats content as a URL, not as HTML. It is also the retry path from showLoadError, so it
     * first restores the WebView and hides the error image. Each call reapplies the settings and
     * installs a fresh WebViewClient.
     */
    private void loadWebContent(final String content) {
        wvCardInfo.setVisibility(View.VISIBLE);
        ivLoadError.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvCardInfo.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wvCardInfo.getSettings().setJavaScriptEnabled(true); //支持js
        wvCardInfo.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存，没有缓存时访问网络
        wvCardInfo.loadUrl(content);
        wvCardInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Follows links inside this WebView; returning true tells the platform the load
                // was handled here rather than by another app.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // This overload is only called on API 23 and later. It fires for failures of any
                // resource the page requests, not just the main page, and each call switches to
                // the error image.
                super.onReceivedError(view, request, error);
                showLoadError(content);
            }
        });
    }

    /**
     * Hides the WebView and arms the error image with a retry that reloads the same content URL.
     */
    private void showLoadError(final String content) {
        wvCardInfo.setVisibility(View.GONE);
        ivLoadError.setVisibility(View.VISIBLE);
        ivLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWebContent(content);
            }
        });
    }

    @OnClick({R.id.iv_return, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.tv_submit:
                // 购买换电卡
                if (cardInfo != null) {
                    // Details are loaded, so the whole bean is passed as a parcel under
                    // "Card_Info_Bean", the same key the shop page uses for PayActivity.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Card_Info_Bean", cardInfo);
                    openActivity(PayActivity.class, bundle);
                    finish();
                } else {
                    // Details are not loaded yet, so the load is retried with the id from
                    // initData; a null cardId is passed through unchanged.
                    showShortToast("请等待获取商品详情");
                    presenter.loadCard(cardId);
                }
                break;
        }
    }
}
