/*
 * Pairs a view interface with an abstract presenter typed to it through BasePresenter's generic
 * parameter, so an implementation reaches the screen only through BindMobileView and BaseView.
 */
package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * sendCode asks for an SMS code and submitForm binds the mobile with it and the WeChat token;
 * onCodeSent and showMessage are its other callbacks.
 */
public interface BindMobileContract {
    interface BindMobileView extends BaseView {
        void showMessage(String msg);
        /**
         * Takes the target class and a Bundle of extras for it.
         */
        void navigateTo(Class<?> cls, Bundle args);
        void onCodeSent();
    }

    abstract class BindMobilePresenter extends BasePresenter<BindMobileView> {
        public abstract void sendCode(String mobile);
        public abstract void submitForm(String mobile, String code, String wxToken);
    }
}
