/*
 * Posts the token saved under Token to the logout endpoint on an IO thread and handles the reply
 * on the main thread, through a progress subscriber held with addSubscription. Nothing here
 * removes the token or any other value from preferences.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.LogoutContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Posts the stored token to the logout endpoint. The view's onLoggedOut runs on success, on any
 * other code, and on error.
 */
public class LogoutPresenter extends LogoutContract.LogoutPresenter {

    @Override
    public void logout() {
        // The token is read from the "Token" key written by the login presenters.
        String token = PrefUtils.getString("Token");


        // The token is posted exactly as read, with no empty check.
        FormBody formBody = new FormBody.Builder()
                .add("token", token)
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class)
                .logout(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        // The raw subscriber delivers an Object, so the reply is cast to
                        // ResultBean before it is handled.
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        // The base onNext runs before onLoggedOut, so base handling finishes
                        // first.
                        super.onNext(resultBean);
                        // Codes 100 and default do the same thing, so the result code never
                        // changes what the view is told.
                        switch (resultBean.getCode()) {
                            case 100:
                                view.onLoggedOut();
                                break;

                            default:
                                view.onLoggedOut();
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling and the trace run before onLoggedOut, so the
                        // view is notified last.
                        super.onError(e);
                        e.printStackTrace();
                        // Errors also call onLoggedOut, so both the result path and the error
                        // path reach the view.
                        view.onLoggedOut();
                    }
                }));

    }
}
