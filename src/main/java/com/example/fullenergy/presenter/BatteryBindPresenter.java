/*
 * Binds a battery to the account. submit posts the id as the form field battery_id to bindBat on
 * an IO thread, and the reply is handled on the main thread. The subscription is registered
 * through addSubscription, so the base presenter holds it. Each reply is routed to the InputView
 * by its result code: 100 confirms the bind, 101 shows a result, 300 sends the user to login, and
 * any other code only shows the server message.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.InputContract.InputPresenter;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends a battery id to bindBat and reports the outcome to an InputView.
 */
public class BatteryBindPresenter extends InputPresenter {
    @Override
    public void submit( String batteryId) {
        // The id is sent as given, with no trimming or empty check here.
        FormBody formBody = new FormBody.Builder().add("battery_id", batteryId)
                .build();

        // The raw ProgressDialogSubscriber receives an Object, so onNext casts it to ResultBean; a
        // reply of any other type would throw ClassCastException at that cast.
        addSubscription(
                RetrofitClient.createService(ApiService.class).bindBat(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((ResultBean) o);
                                    }

                                    public void handleResult(ResultBean o) {
                                        // The base subscriber's onNext runs before the switch, so
                                        // whatever it does happens ahead of any toast or
                                        // navigation below.
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            /**
                                             * 接口请求成功回调
                                             */
                                            case 100:
                                                // On 100 the message is shown as a toast, then the
                                                // view gets the submitted id.
                                                view.showToast(o.getMessage());
                                                view.onBatteryBound(batteryId);
                                                break;

                                            // Code 101 passes the server message and the submitted
                                            // id together to showResult, with no toast.
                                            case 101:
                                                view.showResult(o.getMessage(), batteryId);
                                                break;

                                            /**
                                             * APP接口请求返回未授权
                                             */
                                            case 300:

                                                view.showToast(o.getMessage());
                                                // For example, a reply with code 300 gives exactly
                                                // one toast with its message, followed by
                                                // NewLoginActivity.
                                                view.openActivity(NewLoginActivity.class);

                                                break;

                                            // Any other code only shows the message; the view
                                            // stays as it is.
                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On a network or parse error, no view method here is
                                        // called; only the base error handling and the stack trace
                                        // run.
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );

    }
}
