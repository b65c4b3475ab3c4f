/*
 * Three form posts manage the link between the account and a WeChat account: one reads the current
 * link info, one removes it and one creates it from a code. Each runs on the IO scheduler, is
 * handled on the main thread by a ProgressDialogSubscriber added through addSubscription, and
 * switches on the reply code, with 300 showing the message and opening NewLoginActivity and any
 * code other than 100 or 300 only showing the message. On success bind and unbind make no view
 * call of their own, so the view learns of a change only through the following showWxInfo.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.WxInfoBean;
import com.example.fullenergy.contract.WxInfoContract.WxInfoPresenter;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * WeChat binding presenter. loadWxInfo loads the account info. A successful unbind or bind calls
 * loadWxInfo again so the info shown is reloaded.
 */
public class WxBindPresenter extends WxInfoPresenter {
    @Override
    public void loadWxInfo() {
        // The body is empty; nothing in it identifies the account.
        FormBody formBody = new FormBody.Builder().build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).getWeChatAccountInfo(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // Because of erasure only the ResultBean part of this cast
                                        // is checked at runtime.
                                        handleResult((ResultBean<WxInfoBean>) o);
                                    }

                                    public void handleResult(ResultBean<WxInfoBean> o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // The WxInfoBean payload goes to showWxInfo as is,
                                                // whatever it holds.
                                                view.showWxInfo(o.getData());

                                                break;
                                            case 300://需重新登录
                                                view.showToast(o.getMessage());
                                                view.openActivity(NewLoginActivity.class);
                                                break;
                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );
    }

    @Override
    public void unbindWx() {
        // Unbinding also sends an empty form, so the request carries no parameters of its own.
        FormBody formBody = new FormBody.Builder().build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).unbindWeChat(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // Only the code and message are read, so the raw
                                        // ResultBean cast is enough.
                                        handleResult((ResultBean) o);
                                    }

                                    public void handleResult(ResultBean o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // The reload is a separate request with its own
                                                // subscriber, so a failure there is reported by that
                                                // request, not by this one.
                                                loadWxInfo();

                                                break;
                                            case 300://需重新登录
                                                view.showToast(o.getMessage());
                                                view.openActivity(NewLoginActivity.class);
                                                break;
                                            default:
                                                // No reload is made on failure, so the view keeps
                                                // whatever info it last received.
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Errors skip the reload; after the parent handler the
                                        // trace is printed to standard error.
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );
    }

    @Override
    public void bindWx(String code) {
        // The code string is passed through unchanged as the form field "code".
        FormBody formBody = new FormBody.Builder().add("code", code)
                .build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).bindWeChatAccount(formBody)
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

                                        // This int code is the reply status and shadows the String
                                        // parameter of the same name inside handleResult; the
                                        // parameter is used only for the form body.
                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功
                                                // Same chaining as unbindWx: success triggers
                                                // loadWxInfo and shows nothing else.
                                                loadWxInfo();
                                                break;
                                            case 300://需重新登录
                                                view.showToast(o.getMessage());
                                                view.openActivity(NewLoginActivity.class);
                                                break;
                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    // A failed bind triggers no reload; after the parent handler
                                    // the trace goes to standard error.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );

    }
}
