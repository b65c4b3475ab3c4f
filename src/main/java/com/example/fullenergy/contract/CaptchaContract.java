package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * submitCaptcha and verifyCaptcha take the same phone, verifyCode and imgCode triple; the view
 * declares only a failure callback.
 */
public interface CaptchaContract {
    interface CaptchaView extends BaseView {
        void showCaptcha(ImgYzmBean data);
        void onCaptchaFailed();
    }

    abstract class CaptchaPresenter extends BasePresenter<CaptchaView> {
        public abstract void refreshCaptcha();
        public abstract void submitCaptcha(String phone, String verifyCode, String imgCode);
        public abstract void verifyCaptcha(String phone, String verifyCode, String imgCode);
    }
}
