/*
 * MVP contract for payment: each presenter method takes a trade number. The Ali and WeChat calls
 * have showAliPay and showWeChatPay, while queryPayOrder has no callback of its own in PayView.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.AliPayBean;
import com.example.fullenergy.bean.WeChatPayBean;

public interface PayContract {
    interface PayView extends BaseView {
        void showAliPay(AliPayBean data);
        void showWeChatPay(WeChatPayBean data);
    }

    abstract class PayPresenter extends BasePresenter<PayView> {
        public abstract void payWithAli(String tradeNo);
        public abstract void payWithWeChat(String tradeNo);
        public abstract void queryPayOrder(String tradeNo);
    }
}
