package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ImgYzmBean;

/**
 * sendCode takes the image captcha, register the SMS code; the view declares only the
 * code-sent callback.
 */
public interface CaptchaContract {
    interface CaptchaView extends BaseView {
        void showCaptcha(ImgYzmBean data);
        void onCodeSent();
    }

    abstract class CaptchaPresenter extends BasePresenter<CaptchaView> {
        public abstract void refreshCaptcha();
        public abstract void register(String mobile, String code, String password);
        public abstract void sendCode(String type, String mobile, String captcha);
    }
}
