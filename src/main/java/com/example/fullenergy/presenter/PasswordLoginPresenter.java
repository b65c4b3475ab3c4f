/*
 * Logs a user in with an account and password and routes the result to the view. The request sends
 * the account under "mobile" together with the stored "JPushRegistrationID". It runs on the io
 * scheduler, is observed on the main thread and is held through addSubscription.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.contract.PasswordLoginContract;
import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.MainActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordLoginPresenter extends PasswordLoginContract.PasswordLoginPresenter {
    @Override
    public void login(final String account, final String password){
        // The account string goes into the "mobile" field, the same endpoint and field that
        // MobileLoginPresenter.submitForm uses.
        final FormBody body = new FormBody.Builder()
                .add("mobile", account)
                .add("password", password)
                .add("registrationId", PrefUtils.getString("JPushRegistrationID"))
                .build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .login(body)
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
                                    // On success, both "UserMobile" and "Token" are written before
                                    // MainActivity opens, so the new screen can read them.
                                    case 100:
                                        PrefUtils.putString("UserMobile", account);
                                        PrefUtils.putString("Token", result.getData().getToken());
                                        view.openActivity(MainActivity.class);
                                        break;
                                    // There is no default branch, so codes other than 100 and 200
                                    // give the user no feedback.
                                    case 200:
                                        view.showToast(result.getMessage());
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure goes only to the superclass and the stack trace, and
                                // the view gets no message from this method.
                                super.onError(e);
                                e.printStackTrace();
                            }
                        })
        );
    }
}
