/*
 * Drives the screen that ties a WeChat login to a phone number. sendCode asks the server to send a
 * verification code to the mobile, and submitForm posts mobile, code and wx_token to
 * checkWxMobileCode. Both run on an IO thread, deliver on the main thread through a progress
 * subscriber, and are held with addSubscription. The view calls sendCode first, then submitForm
 * with the code it received. A successful submit saves the mobile and token and opens
 * MainActivity; 101 routes to setting a login password, and 300 returns to login.
 */
package com.example.fullenergy.presenter;

import android.os.Bundle;

import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.BindMobileContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.SetLoginPwdActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Signs in with a mobile number, a code and a WeChat token, and routes to a screen by result code.
 */
public class BindMobilePresenter extends BindMobileContract.BindMobilePresenter {

    @Override
    public void submitForm(final String mobile, final String code, String wxToken) {
        // No field is trimmed or checked for empty here; every value is posted as given.
        FormBody formBody = new FormBody.Builder().add("mobile", mobile)
                .add("code", code)
                .add("wx_token", wxToken)
                .build();
        // The raw subscriber passes an Object, so onNext casts it to ResultBean<LoginBean>. That
        // generic type is unchecked, and only the getData call on code 100 depends on it.
        addSubscription(
                RetrofitClient.createService(ApiService.class).checkWxMobileCode(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((ResultBean<LoginBean>) o);
                                    }

                                    public void handleResult(ResultBean<LoginBean> o) {
                                        // Base handling runs before any branch, so it comes ahead
                                        // of the preference writes and the navigation.
                                        super.onNext(o);

                                        int code = o.getCode();
                                        // Here code is the int result code, not the code
                                        // parameter.
                                        switch (code) {
                                            /**
                                             * 请求成功
                                             */
                                            case 100:
                                                // Mobile and token are stored before MainActivity
                                                // opens, so both are saved when it starts.
                                                PrefUtils.putString("UserMobile", mobile);
                                                // The token is read from getData(). If the data is
                                                // null on code 100, this throws after UserMobile has
                                                // already been stored.
                                                PrefUtils.putString("Token", o.getData().getToken());
                                                view.showToast(o.getMessage());
                                                // Example: a 100 reply whose data holds a token
                                                // writes UserMobile and Token, shows one toast, then
                                                // opens MainActivity.
                                                view.openActivity(MainActivity.class);
                                                break;

                                            /**
                                             * 跳转到设置登录密码页面
                                             */
                                            case 101:
                                                // Code 101 passes the mobile on in a bundle under
                                                // "UserMobile" and stores nothing in preferences.
                                                Bundle bundle1 = new Bundle();
                                                bundle1.putString("UserMobile", mobile);
                                                // navigateTo carries the bundle, while openActivity
                                                // takes only the class; the receiving screen must
                                                // look up the same UserMobile key.
                                                view.navigateTo(SetLoginPwdActivity.class, bundle1);

                                                break;

                                            // Code 200 shows the message through showMessage, not
                                            // a toast, and stays on this screen.
                                            case 200:
                                                // showMessage is a separate view method from
                                                // showToast, so the view decides how a 200 message
                                                // is displayed.
                                                view.showMessage(o.getMessage());
                                                break;

                                            /**
                                             * APP接口请求返回未授权
                                             */
                                            case 300:
                                                view.showToast(o.getMessage());
                                                // A 300 reply shows the message, then opens
                                                // NewLoginActivity, and leaves stored preferences
                                                // untouched.
                                                view.openActivity(NewLoginActivity.class);
                                                break;

                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure nothing is stored and there is no navigation;
                                        // only the base error handling and the trace run.
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );
    }

    /**
     * sendCode takes only the mobile; unlike the register and reset flows, no captcha answer is
     * posted.
     */
    @Override
    public void sendCode(String mobile) {
        // The type field is always sent as the string "2".
        FormBody formBody = new FormBody.Builder().add("type", "2")
                .add("mobile", mobile)
                .build();
        // This uses the same IO-to-main pattern as submitForm, but the reply is cast to a plain
        // ResultBean because its data is never read.
        addSubscription(
                RetrofitClient.createService(ApiService.class).sendCode(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((ResultBean) o);
                                    }

                                    public void handleResult(ResultBean o) {
                                        super.onNext(o);

                                        // The result code is read once and drives the switch;
                                        // getMessage is read only in the cases that show it.
                                        int code = o.getCode();

                                        // Only 100 and 200 show anything. Code 300 and any other
                                        // code are dropped with no message and no navigation.
                                        switch (code) {
                                            /**
                                             * 请求成功
                                             */
                                            case 100:
                                                view.showToast(o.getMessage());
                                                // onCodeSent is reached only after code 100.
                                                view.onCodeSent();
                                                break;

                                            case 200:
                                                view.showToast(o.getMessage());
                                                break;

                                            default:
                                                break;
                                        }

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A failed send never calls onCodeSent, so the view gets
                                        // no success signal.
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );
    }
}
