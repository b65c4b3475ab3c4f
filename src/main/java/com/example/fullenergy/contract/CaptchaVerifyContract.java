package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * Like CaptchaContract plus onPasswordReset, but resetPassword takes the SMS code, the new
 * password and its confirmation.
 */
public interface CaptchaVerifyContract {
    interface CaptchaVerifyView extends BaseView {
        void showCaptcha(ImgYzmBean data);
        void onCodeSent();
        void onPasswordReset();
    }

    abstract class CaptchaVerifyPresenter extends BasePresenter<CaptchaVerifyView> {
        public abstract void refreshCaptcha();
        public abstract void resetPassword(String code, String pass, String cpass);
        public abstract void sendCode(String type, String mobile, String captcha);
    }
}
