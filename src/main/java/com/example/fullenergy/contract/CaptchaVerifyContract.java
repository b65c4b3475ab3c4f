package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * Same members as CaptchaContract plus onCaptchaSuccess; submitCaptcha and verifyCaptcha both take
 * phone, verifyCode and imgCode.
 */
public interface CaptchaVerifyContract {
    interface CaptchaVerifyView extends BaseView {
        void showCaptcha(ImgYzmBean data);
        void onCaptchaFailed();
        void onCaptchaSuccess();
    }

    abstract class CaptchaVerifyPresenter extends BasePresenter<CaptchaVerifyView> {
        public abstract void refreshCaptcha();
        public abstract void submitCaptcha(String phone, String verifyCode, String imgCode);
        public abstract void verifyCaptcha(String phone, String verifyCode, String imgCode);
    }
}
