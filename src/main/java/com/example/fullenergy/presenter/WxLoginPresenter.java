/*
 * Signs a user in from a code through two chained requests, and also fetches an image string for
 * other pages and measures the clock offset against the server. loginByWxCode exchanges the code
 * for a wx_token, stores it under "Wx_Token" and only then calls loginByWxToken. The result code
 * of that second request chooses MainActivity, SetLoginPwdActivity or BindMobileActivity. openPage
 * stores the image string under "DisplayImgYzm" before opening its target, and syncServerTime
 * stores the local-minus-server offset under "CheckTime". Every request runs on the io scheduler,
 * is observed on the main thread and is registered through addSubscription, so the chained second
 * request is tracked like the first.
 */
package com.example.fullenergy.presenter;

import android.os.Bundle;

import com.example.fullenergy.contract.WxLoginContract;
import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.LoginWxBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SysTimeBean;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.BindMobileActivity;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.SetLoginPwdActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WxLoginPresenter extends WxLoginContract.WxLoginPresenter {
    @Override
    public void loginByWxCode(String code){
        // The code is the only field sent, and it is passed through unchanged.
        final FormBody body = new FormBody.Builder().add("code", code).build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .getWxToken(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<LoginWxBean> result) {
                                super.onNext(result);
                                switch (result.getCode()) {
                                    case 100:
                                        // The token is saved before the second request starts, so
                                        // it stays in preferences even if loginByWxToken later
                                        // fails.
                                        PrefUtils.putString("Wx_Token", result.getData().getWx_token());
                                        // This runs on the main thread inside onNext, and the
                                        // second request gets its own ProgressDialogSubscriber and
                                        // subscription.
                                        loginByWxToken(result.getData().getWx_token());
                                        break;
                                    default:
                                        view.showToast(result.getMessage());
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                            }
                        })
        );
    }

    /**
     * This is the second step of the chain and is reached only from a successful loginByWxCode,
     * since it is private and called nowhere else in this class.
     */
    private void loginByWxToken(String token) {
        final FormBody body = new FormBody.Builder()
                .add("wx_token", token)
                .build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .getWxLoginResult(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<LoginBean> result) {
                                super.onNext(result);
                                switch (result.getCode()) {
                                    // Code 100 stores only the token, and unlike the password and
                                    // mobile logins, it does not write "UserMobile".
                                    case 100:
                                        PrefUtils.putString("Token", result.getData().getToken());
                                        view.openActivity(MainActivity.class);
                                        break;
                                    // Code 101 passes the mobile from the response to
                                    // SetLoginPwdActivity under "UserMobile" instead of storing a
                                    // token.
                                    case 101:
                                        Bundle bundle1 = new Bundle();
                                        bundle1.putString("UserMobile", result.getData().getMobile());
                                        view.navigateTo(SetLoginPwdActivity.class, bundle1);
                                        break;
                                    // Code 102 forwards the wx_token from the response under
                                    // "Wx_Token" to BindMobileActivity through the Bundle, and
                                    // leaves the preference saved in the first step as it was.
                                    case 102:
                                        Bundle bundle2 = new Bundle();
                                        bundle2.putString("Wx_Token", result.getData().getWx_token());
                                        view.navigateTo(BindMobileActivity.class, bundle2);
                                        break;
                                    default:
                                        view.showToast(result.getMessage());
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                            }
                        })
        );
    }

    @Override
    public void openPage(final Class<?> activity){
        // This follows the same flow as MobileLoginPresenter.openPage: an empty body, with the
        // image string stored before the target opens.
        FormBody requestBody = new FormBody.Builder().build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .getImgCode(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<String> result) {
                                super.onNext(result);
                                switch (result.getCode()) {
                                    case 100:
                                        PrefUtils.putString("DisplayImgYzm", result.getData());
                                        view.openActivity(activity);
                                        break;
                                    default:
                                        view.showToast(result.getMessage());
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                            }
                        })
        );
    }

    @Override
    public void syncServerTime() {
        // getTimestamp is called without any form body.
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .getTimestamp()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<SysTimeBean> result) {
                                // As in every handler in this file, the superclass onNext runs
                                // before the result is acted on.
                                super.onNext(result);
                                switch (result.getCode()) {
                                    case 100:
                                        // The offset is local minus server, compared as
                                        // milliseconds, so it is positive when the device clock
                                        // runs ahead. With a server value of 1,000,000,000 and a
                                        // local reading of 1,000,090,000, the offset is 90,000,
                                        // which is over the limit, so it is saved. A local reading
                                        // of 1,000,030,000 gives 30,000, so 0 is saved instead.
                                        long timestamp = result.getData().getTimestamp();
                                        long time = System.currentTimeMillis();
                                        long checkTime = time - timestamp;
                                        // keep the clock offset only when it exceeds one minute; a smaller one clears it
                                        if (Math.abs(checkTime) > 60000) {
                                            PrefUtils.putLong("CheckTime", checkTime);
                                        } else {
                                            PrefUtils.putLong("CheckTime", 0L);
                                        }
                                        break;
                                    // A code other than 100 opens MainActivity without updating
                                    // "CheckTime", so any earlier offset stays in place.
                                    default:
                                        view.openActivity(MainActivity.class);
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                                // After the superclass handles a failed request, NewLoginActivity
                                // opens, which is a different target from the one used for a code
                                // other than 100.
                                view.openActivity(NewLoginActivity.class);
                            }
                        })
        );
    }
}
