/*
 * Fetches one cabinet's details by id and hands them to the view. loadCabinet posts the id to
 * getCabinetInfo on the IO scheduler and handles the reply on the main thread; code 100 passes the
 * CabinetInfo to showCabinet, 300 shows the message and opens NewLoginActivity, and any other code
 * only shows the message. The presenter keeps no fields, so each call is an independent request.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.CabinetInfo;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CabinetContract.CabinetPresenter;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CabinetInfoPresenter extends CabinetPresenter{


    @Override
    public void loadCabinet(String id) {
        // The id is sent unchanged as the form field "id"; it is not checked for empty input here.
        FormBody formBody = new FormBody.Builder().add("id", id)
                .build();

        // Network work runs on the IO scheduler and the reply is observed on the main thread,
        // where the view callbacks are made.
        addSubscription(
                RetrofitClient.createService(ApiService.class).getCabinetInfo(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // The reply arrives as Object and is cast to
                                        // ResultBean<CabinetInfo>; because of erasure only the
                                        // ResultBean part is checked at runtime.
                                        handleResult((ResultBean<CabinetInfo>) o);
                                    }

                                    public void handleResult(ResultBean<CabinetInfo> o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功
                                                // The payload is passed to showCabinet as returned,
                                                // with no null check.
                                                view.showCabinet(o.getData());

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

                                    // Failures bypass the code switch; after the parent handler
                                    // the trace is printed to standard error.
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
