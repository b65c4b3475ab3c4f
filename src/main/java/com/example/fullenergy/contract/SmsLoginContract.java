/*
 * Unlike SmsCodeContract, onCodeSent here carries no argument, so the view has to keep the mobile
 * itself, because loginWithCode needs both the mobile and the code.
 */
package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * sendCode asks for an SMS code and loginWithCode checks it; the view gets onCodeSent and
 * class-plus-Bundle navigation.
 */
public interface SmsLoginContract {
    interface SmsLoginView extends BaseView {
        void onCodeSent();
        void navigateTo(Class<?> cls, Bundle bundle);
    }

    abstract class SmsLoginPresenter extends BasePresenter<SmsLoginView> {
        public abstract void sendCode(String mobile);
        public abstract void loginWithCode(String mobile, String code);
    }
}
