/*
 * Posts a mobile number and a new password to forgetPassword. On the main thread it opens the
 * login screen when the reply code is 100 and otherwise shows the server message.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.ResetPwdContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPasswordPresenter extends ResetPwdContract.ResetPwdPresenter {


    @Override
    public void submitForm(String mobile, String password) {
        FormBody requestBody = new FormBody.Builder()
                .add("mobile",mobile)
                .add("password",password)
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class)
                .forgetPassword(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);

                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // Only 100 leads away from this screen. Every other code, 300 included,
                        // just shows the message, unlike the presenters that treat 300 as a return
                        // to login.
                        switch (resultBean.getCode()) {

                            case 100:  //设置成功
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
                        // Errors stop at the base subscriber and a printed stack trace; the view
                        // gets no call from this class.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }
}
