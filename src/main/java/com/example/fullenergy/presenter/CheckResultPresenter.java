/*
 * Asks the server for the result of two operations and turns each reply code into a view callback.
 * The bind check posts a type and a business_id and tells the view of success, of a server
 * message, of a needed re-login or of failure. The sublet check posts an empty form and reports
 * only confirmed or pending, with an EOFException counted as pending. Both requests run on an io
 * thread, are handled on the main thread and are registered through addSubscription.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CheckResultContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import java.io.EOFException;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckResultPresenter extends CheckResultContract.CheckResultPresenter {

    @Override
    public void checkBindResult(String type, String business_id) {
        // FormBody.Builder.add needs a non-null name and value, so a null type or business_id
        // throws before any request is sent.
        FormBody body = new FormBody.Builder()
                .add("type", type)
                .add("business_id", business_id)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .checkBindResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean order2Bean) {
                        super.onNext(order2Bean);
                        switch (order2Bean.getCode()) {
                            case 100:
                                view.onSuccess();
                                break;
                            // 101 is the only code that passes the server message to showMessage
                            // instead of a toast.
                            case 101:
                                view.showMessage(order2Bean.getMessage());
                                break;
                            case 300:
                                view.showToast(order2Bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            // Every other code, 200 included, ends in onFailure without showing
                            // the server message.
                            default:
                                view.onFailure();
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
    public void checkSubletResult() {
        FormBody body = new FormBody.Builder()
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .checkSubletResult(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view, false) {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // 100 calls onSubletConfirmed; any code but 100 and 300 calls onSubletPending.
                        // So every reply except 300 ends in one of those two calls.
                        switch (resultBean.getCode()) {
                            case 100:
                                view.onSubletConfirmed();
                                break;
                            case 300:
                                view.showToast(resultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.onSubletPending();
                                break;
                        }
                    }

                    // Only EOFException calls onSubletPending; other errors are only printed. The
                    // shared subscriber error handling is not called here.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof EOFException)
                            view.onSubletPending();
                        // The stack trace is printed for every error, including the EOFException
                        // that was just reported as pending.
                        e.printStackTrace();
                    }
                }));
    }
}
