package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * Captcha flow whose view has navigateTo instead of a success callback; verifyPhone takes an
 * active string before the phone.
 */
public interface CaptchaNavContract {
    interface CaptchaNavView extends BaseView {
        void showCaptcha(ImgYzmBean data);
        void navigateTo(Class<?> cls, Bundle bundle);
        void onCaptchaFailed();
    }

    abstract class CaptchaNavPresenter extends BasePresenter<CaptchaNavView> {
        public abstract void refreshCaptcha();
        public abstract void submitCaptcha(String phone, String verifyCode, String imgCode);
        public abstract void verifyPhone(String active, String phone);
    }
}
