/*
 * Abstract presenter bound to SmsCodeView; passing the mobile back in onCodeSent gives the view
 * the exact number the code was sent to.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * sendCode takes the mobile, and onCodeSent receives it back once the code is sent.
 */
public interface SmsCodeContract {
    interface SmsCodeView extends BaseView {
        void onCodeSent(String mobile);
    }

    abstract class SmsCodePresenter extends BasePresenter<SmsCodeView> {
        public abstract void sendCode(String mobile);
    }
}
