package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * Like CaptchaContract but with a success callback and a two-argument verifyCode taking no image
 * code.
 */
public interface CaptchaSubmitContract {
    interface CaptchaSubmitView extends BaseView {
        void showCaptcha(ImgYzmBean data);
        void onCaptchaFailed();
        void onCaptchaSuccess();
    }

    abstract class CaptchaSubmitPresenter extends BasePresenter<CaptchaSubmitView> {
        public abstract void refreshCaptcha();
        public abstract void verifyCode(String phone, String code);
        public abstract void submitCaptcha(String phone, String verifyCode, String imgCode);
    }
}
