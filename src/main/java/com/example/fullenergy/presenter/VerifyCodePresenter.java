/*
 * Handles a phone number change. refreshCaptcha fetches captcha data for showCaptcha, sendCode
 * requests an SMS code with the typed captcha, and updatePhone submits the number with that SMS
 * code. Each call is a separate request and no fields are shared, so the order comes from whoever
 * calls them. sendCode and refreshCaptcha make no view call for codes other than 100 and 200.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CaptchaSubmitContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VerifyCodePresenter extends CaptchaSubmitContract.CaptchaSubmitPresenter {

    @Override
    public void sendCode(String type, String mobile, String captcha) {
        FormBody requestBody = new FormBody.Builder()
                .add("type", type)
                .add("mobile", mobile)
                .add("captcha", captcha)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .sendCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // Code 100 shows the message and calls onCodeSent, and 200 only shows the
                        // message. Any other code, 300 included, reaches the view through nothing
                        // but the base subscriber.
                        switch (resultBean.getCode()) {
                            case 100:  //验证码获取成功
                                view.showToast(resultBean.getMessage());
                                view.onCodeSent();
                                break;
                            case 200:
                                view.showToast(resultBean.getMessage());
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
    public void updatePhone(String mobile, String sms_code) {
        // The SMS code is posted to updatePhone. A successful check is the only path that calls
        // onPhoneChanged.
        FormBody requestBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("sms_code", sms_code)
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class)
                .updatePhone(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // Any code other than 100 only shows the message, and the view keeps
                        // waiting for a valid SMS code.
                        switch (resultBean.getCode()) {
                            case 100:
                                view.showToast(resultBean.getMessage());
                                view.onPhoneChanged();
                                break;
                            default:
                                view.showToast(resultBean.getMessage());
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
    public void refreshCaptcha() {
        FormBody requestBody = new FormBody.Builder().build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getVerifyCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // Codes other than 100 and 200 are dropped, and showCaptcha is not called.
                        switch (resultBean.getCode()) {
                            case 100:
                                view.showCaptcha((ImgYzmBean) resultBean.getData());
                                break;
                            case 200:
                                view.showToast(resultBean.getMessage());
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


}
