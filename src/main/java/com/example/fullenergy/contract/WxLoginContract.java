/*
 * Three presenter entry points share one view, and any outcome other than navigation goes through
 * BaseView. loginByWxCode receives the code as a plain string, which this layer does not check.
 */
package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * navigateTo is the view's only callback; syncServerTime, openPage and loginByWxCode(code) have no
 * dedicated result callback.
 */
public interface WxLoginContract {
    interface WxLoginView extends BaseView {
        void navigateTo(Class<?> cls, Bundle bundle);
    }

    abstract class WxLoginPresenter extends BasePresenter<WxLoginView> {
        public abstract void syncServerTime();
        public abstract void openPage(Class<?> cls);
        public abstract void loginByWxCode(String code);
    }
}
