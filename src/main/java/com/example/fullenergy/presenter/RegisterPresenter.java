/*
 * Drives account registration in three server steps on the same IO-to-main pattern. refreshCaptcha
 * fetches an image captcha, sendCode posts type, mobile and the captcha answer to get a phone code
 * sent, and register posts mobile, password and code. Each step uses a raw
 * ProgressDialogSubscriber whose onNext casts the Object reply to ResultBean and forwards it to
 * handleResult. The view sets the order of the steps. onCodeSent, after a 100 reply to sendCode,
 * is the point where register can follow, and a 100 reply to register opens login.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CaptchaContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Its switches handle only 100 and 200, so 300 or any other code produces no toast or redirect
 * beyond the base subscriber.
 */
public class RegisterPresenter extends CaptchaContract.CaptchaPresenter {
    @Override
    public void refreshCaptcha() {
        // Empty request body.
        FormBody body = new FormBody.Builder()
                .build();

        // Every call makes a new captcha request; showCaptcha receives getData from a 100 reply,
        // which may be null.
        addSubscription(RetrofitClient.createService(ApiService.class).getVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {

                        // The cast to ResultBean<ImgYzmBean> is unchecked; only the getData call
                        // passed to showCaptcha depends on the generic type.
                        handleResult((ResultBean<ImgYzmBean>) bean);
                    }

                    public void handleResult(ResultBean<ImgYzmBean> bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                view.showCaptcha(bean.getData());
                                break;

                            //返回失败
                            case 200:
                                view.showToast(bean.getMessage());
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
        // type, mobile and captcha are sent to sendCode as given, with no empty check here.
        FormBody body = new FormBody.Builder()
                .add("type", type)
                .add("mobile",mobile)
                .add("captcha",captcha)
                .build();


        // Each call posts a separate request; only a 100 reply calls onCodeSent.
        addSubscription(RetrofitClient.createService(ApiService.class).sendCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {

                        handleResult((ResultBean) bean);
                    }

                    public void handleResult(ResultBean bean) {

                        // In each handler the base onNext runs before the switch, ahead of any
                        // toast.
                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                view.showToast(bean.getMessage());
                                // The toast is shown before onCodeSent, so the view gets the
                                // message first.
                                view.onCodeSent();
                                break;

                            //返回失败
                            case 200:
                                view.showToast(bean.getMessage());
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

    /**
     * The arguments arrive as (mobile, code, password) but are keyed by name, so swapping code and
     * password at the call site sends the code as the password.
     */
    @Override
    public void register(String mobile, String code, String password) {
        // Each value is posted under its own field name, so the order of the add calls does not
        // change what the server receives.
        FormBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password",password)
                .add("code",code)
                .build();


        // No data from a register reply is read; only its code and message are used.
        addSubscription(RetrofitClient.createService(ApiService.class).register(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {

                        handleResult((ResultBean) bean);
                    }

                   public void handleResult(ResultBean bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                view.showToast(bean.getMessage());
                                // After a successful register the login screen opens.
                                view.openActivity(NewLoginActivity.class);
                                break;

                            //返回失败
                            case 200:
                                view.showToast(bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error no view method is called here beyond the base handling, so the
                        // form stays as it was.
                        super.onError(e);
                        e.printStackTrace();
                    }

                }));
    }
}
