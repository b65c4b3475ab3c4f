/*
 * Turns a scanned path into Base64 and posts it as the form field "code" through
 * ApiService.scanSubletCode. The request runs on the io scheduler, and the reply comes back on the
 * main thread to a ProgressDialogSubscriber bound to the view. Code 100 shows the message and
 * opens CheckResultActivity with a bundle. Code 300 shows the message and opens the login screen.
 * Every other code only shows the message.
 */
package com.example.fullenergy.presenter;

import android.os.Bundle;
import android.util.Base64;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.RentBikeContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.CheckResultActivity;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a scanned path to scanSubletCode and, on success, moves on to CheckResultActivity.
 */
public class RentBikePresenter extends RentBikeContract.RentBikePresenter {
    @Override
    public void scanSubletCode(String path) {
        // path must be non-null, and its bytes come from the platform default charset.
        // Base64.DEFAULT wraps lines and appends a newline, so "abc" is sent as "YWJj\n".
        String base64Code = Base64.encodeToString(path.getBytes(), Base64.DEFAULT);
        // The form has one field, and the encoded path goes under the key "code".
        FormBody body = new FormBody.Builder()
                .add("code", base64Code)
                .build();

        // subscribeOn keeps the network call off the main thread. observeOn brings the handlers
        // back to it, which the view calls below need.
        addSubscription(RetrofitClient.createService(ApiService.class).scanSubletCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        // onNext receives an Object, so the reply is cast here. A reply of another
                        // type throws ClassCastException inside onNext.
                        handleResult((ResultBean) bean);
                    }

                    public void handleResult(ResultBean bean) {

                        // The base subscriber sees the reply before the switch, so its handling
                        // runs before any view call below.
                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                {
                                    // The message is shown on success too, before navigation
                                    // starts.
                                    view.showToast(bean.getMessage());
                                    Bundle bundle = new Bundle();
                                    // The bundle handed to navigateTo always carries type "3".
                                    bundle.putString("type", "3");
                                    view.navigateTo(CheckResultActivity.class,bundle);
                                }
                                break;

                            //请求重新登录
                            case 300:
                                view.showToast(bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;

                            // Code 200 has no handling of its own. It shares the default branch
                            // and only shows the message.
                            case 200:
                            default:
                                view.showToast(bean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first. The view gets no callback of its own from
                        // this method.
                        super.onError(e);
                        e.printStackTrace();
                    }

                }));
    }
}
