package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * Captcha flow whose view has navigateTo instead of a success callback; checkPassCode takes the
 * mobile and the SMS code.
 */
public interface CaptchaNavContract {
    interface CaptchaNavView extends BaseView {
        void showCaptcha(ImgYzmBean data);
        void navigateTo(Class<?> cls, Bundle bundle);
        void onCodeSent();
    }

    abstract class CaptchaNavPresenter extends BasePresenter<CaptchaNavView> {
        public abstract void refreshCaptcha();
        public abstract void sendCode(String type, String mobile, String captcha);
        public abstract void checkPassCode(String mobile, String code);
    }
}
