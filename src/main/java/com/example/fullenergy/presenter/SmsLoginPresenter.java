/*
 * Builds form requests for the two SMS login steps, sends each on the IO scheduler and handles the
 * reply on the main thread. A successful check writes the mobile number and token to preferences,
 * where the signing presenters read Token, before it opens MainActivity. The two methods share no
 * state in this class, so nothing here makes sendCode run before loginWithCode.
 */
package com.example.fullenergy.presenter;

import android.os.Bundle;

import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.SmsLoginContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.SetLoginPwdActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * SMS login. sendCode asks for a code, loginWithCode checks it, then either logs in or asks the user
 * to set a password.
 */
public class SmsLoginPresenter extends SmsLoginContract.SmsLoginPresenter {

    @Override
    public void loginWithCode(String mobile,String code){
        FormBody requestBody = new FormBody.Builder()
                .add("mobile",mobile)
                .add("code",code)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .checkMobileCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        switch (resultBean.getCode()) {
                            case 100:
                                // The payload is cast to LoginBean, and its token replaces any
                                // token stored before.
                                LoginBean loginBean = (LoginBean) resultBean.getData();

                                // Both values are saved before MainActivity opens, so requests
                                // made from there read the new token.
                                PrefUtils.putString("UserMobile", mobile);
                                PrefUtils.putString("Token",loginBean.getToken());
                                view.showToast(resultBean.getMessage());

                                view.openActivity(MainActivity.class);

                                break;
                            case 101:   //未设置密码
                                // Nothing is stored for code 101. The mobile number is passed to
                                // SetLoginPwdActivity in a Bundle under UserMobile, the same key
                                // used in preferences on success.
                                Bundle bundle = new Bundle();
                                bundle.putString("UserMobile", mobile);
                                view.navigateTo(SetLoginPwdActivity.class, bundle);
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
    public void sendCode(String mobile){
        FormBody requestBody = new FormBody.Builder()
                .add("type","2")
                .add("mobile",mobile)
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
                        switch (resultBean.getCode()) {
                            case 100:
                                view.showToast(resultBean.getMessage());
                                // onCodeSent runs only after a 100 result, and after the toast.
                                view.onCodeSent();
                                break;
                            default:
                                // Other codes only show the message, and onCodeSent is not called.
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
}
