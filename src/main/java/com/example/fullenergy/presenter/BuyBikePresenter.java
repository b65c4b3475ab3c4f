/*
 * Sends three form posts for a purchase flow and routes each server reply to the view. Each method
 * builds an OkHttp form body, asks RetrofitClient for the ApiService call, runs the request on the
 * IO scheduler and handles the reply on the Android main thread in a ProgressDialogSubscriber
 * registered through addSubscription. Every reply is switched on its code: 100 hands a result to a
 * view callback, 300 shows the server message and opens NewLoginActivity, and any other code only
 * shows the message. submitBuy differs from the other two in that it sends its own type and
 * business id back to the view in a Bundle instead of using response data.
 */
package com.example.fullenergy.presenter;

import android.os.Bundle;

import com.example.fullenergy.bean.BuyBikeBean;
import com.example.fullenergy.bean.RemindBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.BuyContract.BuyPresenter;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyBikePresenter extends BuyPresenter {
    @Override
    public void loadBuy(String type) {
        // The type is posted unchanged as the single form field "type" to checkOrder.
        FormBody formBody = new FormBody.Builder().add("type", type)
                .build();

        // subscribeOn puts the network call on the IO scheduler and observeOn moves onNext and
        // onError to the main thread, where the view callbacks below are made.
        addSubscription(
                RetrofitClient.createService(ApiService.class).checkOrder(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    // The subscriber receives an untyped Object, so the reply is
                                    // cast to ResultBean<BuyBikeBean>; because of erasure only the
                                    // ResultBean part of this cast is checked at runtime.
                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((ResultBean<BuyBikeBean>) o);
                                    }

                                    public void handleResult(ResultBean<BuyBikeBean> o) {
                                        // The parent ProgressDialogSubscriber's onNext runs first,
                                        // before any view callback in the switch.
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            // Code 100: the BuyBikeBean payload goes to
                                            // showBuyBike exactly as getData returns it.
                                            case 100://请求成功
                                                view.showBuyBike(o.getData());
                                                break;
                                            // Code 300: the toast is raised before
                                            // NewLoginActivity is opened.
                                            case 300://需重新登录
                                                view.showToast(o.getMessage());
                                                view.openActivity(NewLoginActivity.class);
                                                break;
                                            // Any code other than 100 or 300 ends here with only
                                            // the server message and no other view call.
                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    // Errors from the request never reach the code switch; the
                                    // parent handler runs first, then the stack trace is printed
                                    // to standard error.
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
    public void loadRemind(String businessId) {

        // The business id is posted as "business_id" to getRemindBeforeBuy.
        FormBody formBody = new FormBody.Builder().add("business_id", businessId)
                .build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).getRemindBeforeBuy(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((ResultBean<RemindBean>) o);
                                    }

                                    public void handleResult(ResultBean<RemindBean> o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // businessId is the caller's argument captured by
                                                // the anonymous subscriber, not a value read from
                                                // the reply, and is handed back alongside the
                                                // RemindBean.
                                                view.showRemind(o.getData(), businessId);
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

                                    // As in loadBuy, a failed request skips the switch and only
                                    // reaches the parent handler and the printed trace.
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
    public void submitBuy(final String type, final String businessId) {
        // Both fields go in one post to bindBusiness; the parameters are final so the subscriber
        // can copy them into the result Bundle.
        FormBody formBody = new FormBody.Builder().add("type", type)
                .add("business_id", businessId)
                .build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).bindBusiness(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // Only the code and message of this reply are read, so the
                                        // raw ResultBean type is enough.
                                        handleResult((ResultBean) o);
                                    }

                                    public void handleResult(ResultBean o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // On success the response payload is ignored and the
                                                // Bundle carries the caller's own values under the
                                                // same keys used as form fields; for example
                                                // submitBuy("2", "17") gives a Bundle with type "2"
                                                // and business_id "17".
                                                Bundle bundle = new Bundle();
                                                bundle.putString("type",type);
                                                bundle.putString("business_id",businessId);
                                                view.showDetail(bundle);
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

                                    // Failures bypass showDetail entirely; after the parent
                                    // handler the trace goes to standard error.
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
