/*
 * Files a report with a numeric reason, a battery id and a remark through applyUntie. On code 100
 * the view's onFinished is called with no message shown; 300 shows the message and opens
 * NewLoginActivity; any other code only shows the message. The request runs on the IO scheduler
 * and the reply is handled on the main thread.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.ReportContract.ReportPresenter;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultReportPresenter extends ReportPresenter {
    @Override
    public void report(int reason, String batteryId, String remark) {
        // The int reason is turned into text by string concatenation, so 2 becomes "2"; battery id
        // and remark are sent as given under "battery_id" and "remark".
        FormBody formBody = new FormBody.Builder().add("reason", reason+"")
                .add("battery_id", batteryId)
                .add("remark", remark)
                .build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).applyUntie(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // Only the code and message are read, so the raw
                                        // ResultBean cast suffices.
                                        handleResult((ResultBean) o);
                                    }

                                    public void handleResult(ResultBean o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // onFinished is the sole success signal; the reply's
                                                // message is not shown on this path.
                                                view.onFinished();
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

                                    // Request errors never reach onFinished; after the parent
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
