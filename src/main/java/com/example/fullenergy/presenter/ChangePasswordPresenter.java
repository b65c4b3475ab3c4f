/*
 * Sends a password change form to updateLoginPassword with the old password, the new one and its
 * confirmation. The request runs off the main thread, and the result code is handled on the main
 * thread.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.SubmitContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangePasswordPresenter extends SubmitContract.SubmitPresenter {

    @Override
    public void submitForm(String old_pass, String pass, String c_pass) {
        FormBody requestBody = new FormBody.Builder()
                .add("old_pass", old_pass)
                .add("pass", pass)
                .add("c_pass", c_pass)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .updateLoginPassword(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // Codes 100 and 300 both show the message and then open the login screen,
                        // so a successful change also lands the user there. Any other code only
                        // shows the message.
                        switch (resultBean.getCode()) {
                            case 100:  //成功
                                view.showToast(resultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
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
                        // The view gets no callback of its own on error; the stack trace is
                        // printed after the base subscriber has handled it.
                        super.onError(e);
                        e.printStackTrace();

                    }
                }));
    }
}
