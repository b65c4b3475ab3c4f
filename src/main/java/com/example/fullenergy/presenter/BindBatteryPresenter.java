/*
 * Requests the user's center data with an empty form and passes only its bound-battery part to the
 * view. The request runs on an io thread, the reply is handled on Android's main thread, and the
 * subscription is registered through addSubscription with a ProgressDialogSubscriber built from
 * the view.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.contract.BindBatteryContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindBatteryPresenter extends BindBatteryContract.BindBatteryPresenter {

    @Override
    public void loadBindInfo() {
        FormBody body = new FormBody.Builder()
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class).getMyCenter(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        // Generic type arguments are erased, so this cast checks only that the
                        // object is a ResultBean, not what its data holds.
                        handleResult((ResultBean<UserInfoBean>) bean);
                    }

                    public void handleResult(ResultBean<UserInfoBean> bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                // getBind_battery() is passed on without a null check, so a reply
                                // whose data lacks that object gives the view null; a null
                                // getData() throws a NullPointerException here.
                                view.showBindBattery(bean.getData().getBind_battery());
                                break;

                            //请求重新登录
                            case 300:
                                view.showToast(bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;

                            // 200 and every unlisted code only toast the server message.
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
