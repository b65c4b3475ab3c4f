/*
 * Runs the forgotten-password flow in three server steps. refreshCaptcha loads an image captcha,
 * sendCode posts type, mobile and the captcha answer to get a phone code sent, and checkPassCode
 * verifies the mobile and code. Each step builds a form body, calls ApiService on an IO thread,
 * delivers on the main thread to a typed ProgressDialogSubscriber, and is held with
 * addSubscription. The view drives the order: captcha, then code, then check. onCodeSent is the
 * signal between the second and third steps.
 */
package com.example.fullenergy.presenter;

import android.os.Bundle;

import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CaptchaNavContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.ResetPwdActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Same captcha steps as the account flow. It ends by checking the phone code and moving to
 * ResetPwdActivity.
 */
public class ForgetPasswordPresenter extends CaptchaNavContract.CaptchaNavPresenter {

    @Override
    public void refreshCaptcha() {
        // The captcha request carries an empty form.
        FormBody body =new FormBody.Builder().build();
        // Each refresh makes a new request, and the view gets new captcha data through showCaptcha
        // only on a 100 reply.
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<ImgYzmBean>>(view) {
                    @Override
                    public void onNext(ResultBean<ImgYzmBean> imgYzmBeanResultBean) {
                        // In all three handlers the base onNext runs before the switch, ahead of
                        // any view call.
                        super.onNext(imgYzmBeanResultBean);
                        // 200 shows the message. Codes other than 100 and 200 are ignored, with no
                        // login redirect.
                        switch (imgYzmBeanResultBean.getCode()){
                            case 100:
                                // getData is passed without a null check, so a 100 reply that
                                // carries no data reaches showCaptcha as null.
                                view.showCaptcha(imgYzmBeanResultBean.getData());
                                break;
                            case 200:
                                view.showToast(imgYzmBeanResultBean.getMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void sendCode(String type, String mobile, String captcha) {
        FormBody body =new FormBody.Builder()
                .add("type", type)
                .add("mobile", mobile)
                .add("captcha", captcha)
                .build();
        // Each send is a separate request, so pressing send again before the reply arrives posts a
        // second request.
        addSubscription(RetrofitClient.createService(ApiService.class)
                .sendCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean baseBean) {
                        super.onNext(baseBean);
                        // 100 shows the message and then calls onCodeSent. 200 only shows it.
                        // Any other code does nothing.
                        switch (baseBean.getCode()){
                            case 100:
                                view.showToast(baseBean.getMessage());
                                view.onCodeSent();
                                break;
                            case 200:
                                view.showToast(baseBean.getMessage());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed send does not call onCodeSent, so the flow does not move on to
                        // the check step.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));

    }

    /**
     * Checks the mobile and code with checkPassCode before allowing the reset screen.
     */
    @Override
    public void checkPassCode(String mobile, String code) {
        // Only mobile and code are posted; the captcha is not sent again at this step.
        FormBody body =new FormBody.Builder()
                .add("mobile", mobile)
                .add("code", code)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .checkPassCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // Only 100 navigates. Every other code, 300 included, only shows the
                        // message and never opens login.
                        switch (resultBean.getCode()){
                            case 100:
                                // The mobile that passed the check is carried to ResetPwdActivity
                                // under ResetPwdMobile; readers of that key must use the same
                                // name.
                                Bundle mBundle = new Bundle();
                                mBundle.putString("ResetPwdMobile",mobile);
                                // Example: a mobile and code the server accepts with 100 put that
                                // mobile in the bundle and open ResetPwdActivity, with no toast.
                                view.navigateTo(ResetPwdActivity.class,mBundle);
                                break;
                            default:
                                view.showToast(resultBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error there is no navigation, so the user stays on this screen after
                        // the base error handling.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }
}
