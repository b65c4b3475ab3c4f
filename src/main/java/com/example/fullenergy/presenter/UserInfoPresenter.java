/*
 * Fetches the profile data that getMyCenter returns and hands it to the view. A 300 reply shows
 * the message and opens the login screen, and other codes only show the message.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.contract.UserInfoContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends UserInfoContract.UserInfoPresenter {

    @Override
    public void loadUserInfo() {
        // An empty form is posted; this call adds no fields of its own.
        FormBody requestBody = new FormBody.Builder().build();

        addSubscription(RetrofitClient.createService(ApiService.class)
                .getMyCenter(requestBody)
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
                                // The payload is cast to UserInfoBean before it reaches the view.
                                view.showUserInfo((UserInfoBean) resultBean.getData());
                                break;
                            case 300:

                                view.showToast(resultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showToast(resultBean.getMessage());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error this class makes no view callback; the stack trace is printed
                        // after the base subscriber has run.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }
}
