package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.WxInfoBean;

/**
 * loadWxInfo and unbindWx take no arguments; only bindWx takes a code, and showWxInfo is the
 * sole callback.
 */
public interface WxInfoContract {
    interface WxInfoView extends BaseView {
        void showWxInfo(WxInfoBean data);
    }

    abstract class WxInfoPresenter extends BasePresenter<WxInfoView> {
        public abstract void loadWxInfo();
        public abstract void unbindWx();
        public abstract void bindWx(String code);
    }
}
