/*
 * Starts payments and checks their result through the server. The Ali and WeChat calls post the
 * same id field to two different endpoints and pass the returned data, typed AliPayBean or
 * WeChatPayBean, to the matching view method. The order query posts an order number and opens
 * PayOkActivity when the reply code is 100. All three share one reply pattern: 300 toasts and
 * opens NewLoginActivity, and 200 or any other code only toasts the server message.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.AliPayBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.WeChatPayBean;
import com.example.fullenergy.contract.PayContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.PayOkActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayPresenter extends PayContract.PayPresenter {
    @Override
    public void payWithAli(String id) {
        // id is posted unchanged; the Ali and WeChat paths differ only in endpoint and reply data
        // type.
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class).goPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        // Only the ResultBean part of this cast is checked at runtime; the
                        // AliPayBean type argument is erased.
                        handleResult((ResultBean<AliPayBean>) bean);
                    }

                    public void handleResult(ResultBean<AliPayBean> bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                // getData() goes to the view unchecked, so a 100 reply with no
                                // data passes null.
                                view.showAliPay(bean.getData());
                                break;

                            //请求重新登录
                            case 300:
                                view.showToast(bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;

                            case 200:
                            default:
                                view.showToast(bean.getMessage());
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
    public void payWithWeChat(String id) {
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .build();


        addSubscription(RetrofitClient.createService(ApiService.class).goWxPay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        handleResult((ResultBean<WeChatPayBean>) bean);
                    }

                    public void handleResult(ResultBean<WeChatPayBean> bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                // Same flow as the Ali branch, with WeChatPayBean data, which may
                                // also be null.
                                view.showWeChatPay(bean.getData());
                                break;

                            //请求重新登录
                            case 300:
                                view.showToast(bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;

                            case 200:
                            default:
                                view.showToast(bean.getMessage());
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
    public void queryPayOrder(String orderNo) {
        // The order number is the only field and is sent under the name out_trade_no.
        FormBody body = new FormBody.Builder()
                .add("out_trade_no", orderNo)
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class).getPayResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        handleResult((ResultBean) bean);
                    }

                    public void handleResult(ResultBean bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                // Only code 100 opens PayOkActivity; no data from the reply is
                                // read.
                                view.openActivity(PayOkActivity.class);
                                break;

                            //请求重新登录
                            case 300:
                                view.showToast(bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;

                            // A non-100 reply is not retried by this method; the user sees only
                            // the toast.
                            case 200:
                            default:
                                view.showToast(bean.getMessage());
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
