/*
 * Drives the account screens' three server calls: fetching an image captcha, sending a
 * verification code and resetting a password. Each method builds a form body from its arguments
 * and asks RetrofitClient for an ApiService. The request runs on the IO scheduler and the reply is
 * delivered on the Android main thread, so every view call happens on the UI thread. The
 * subscription is handed to the base presenter's addSubscription, and a ProgressDialogSubscriber
 * bound to the inherited view acts on the reply's result code. The methods keep no state of their
 * own and can be called in any order.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ImgYzmBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CaptchaVerifyContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountPresenter extends CaptchaVerifyContract.CaptchaVerifyPresenter {


    @Override
    public void refreshCaptcha() {
        // The captcha request sends an empty form; nothing from the caller goes into it.
        FormBody body = new FormBody.Builder().build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<ImgYzmBean>>(view) {
                    @Override
                    public void onNext(ResultBean<ImgYzmBean> imgYzmBeanResultBean) {
                        // The base subscriber handles the reply first; the switch then acts on its
                        // code.
                        super.onNext(imgYzmBeanResultBean);
                        // Code 100 passes the captcha data to showCaptcha and 200 shows the server
                        // message. Any other code, 300 included, is dropped here, so unlike
                        // resetPassword this method never opens the login screen.
                        switch (imgYzmBeanResultBean.getCode()) {
                            case 100:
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
                        // Network or parsing failures arrive here instead of onNext, so no branch
                        // of the switch runs. After the base handler, the stack trace is only
                        // printed.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    public void sendCode(String type, String mobile, String captcha) {
        // The arguments are sent unchanged under the keys type, mobile and captcha. A null
        // argument makes FormBody.Builder.add throw before any request is made.
        FormBody body = new FormBody.Builder()
                .add("type", type)
                .add("mobile", mobile)
                .add("captcha", captcha)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .sendCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // 100 shows the message and then calls onCodeSent. 200 only shows the
                        // message. Other codes, 300 included, do nothing.
                        switch (resultBean.getCode()) {
                            case 100:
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
    public void resetPassword(String code, String pass, String cpass) {
        // The confirmation goes under the key c_pass. Both passwords are sent as typed, and
        // nothing on this side checks that they match.
        FormBody body = new FormBody.Builder()
                .add("code", code)
                .add("pass", pass)
                .add("c_pass", cpass)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .resetPassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // 100 shows the message before onPasswordReset. 300 shows it, then opens
                        // login. Other codes only show the message.
                        switch (resultBean.getCode()) {
                            case 100:
                                view.showToast(resultBean.getMessage());
                                view.onPasswordReset();
                                break;
                            case 300:
                                view.showToast(resultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                // The default branch still shows the message, so a reset that
                                // fails with an unknown code is reported to the user, whereas
                                // sendCode stays silent for the same codes.
                                view.showToast(resultBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gets no toast from this method; only the base handler
                        // runs and the trace is printed.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }
}
