package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * Like CaptchaContract but with a phone-changed callback and a two-argument updatePhone taking no
 * image code.
 */
public interface CaptchaSubmitContract {
    interface CaptchaSubmitView extends BaseView {
        void showCaptcha(ImgYzmBean data);
        void onPhoneChanged();
        void onCodeSent();
    }

    abstract class CaptchaSubmitPresenter extends BasePresenter<CaptchaSubmitView> {
        public abstract void refreshCaptcha();
        public abstract void updatePhone(String mobile, String smsCode);
        public abstract void sendCode(String type, String mobile, String captcha);
    }
}
