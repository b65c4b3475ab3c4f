/*
 * Requests version data with an empty form and passes the VersionBean from a code-100 reply to
 * showVersion. The request runs on an io thread, the reply is handled on the main thread, and the
 * subscription is registered through addSubscription, as in the other presenters; 300 opens
 * NewLoginActivity.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.contract.VersionContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionPresenter extends VersionContract.VersionPresenter {
    @Override
    public void checkVersion() {
        FormBody body = new FormBody.Builder()
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class).checkVersion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        // Generic arguments are erased, so this cast checks only for ResultBean
                        // and not for VersionBean data.
                        handleResult((ResultBean<VersionBean>) bean);
                    }

                    public void handleResult(ResultBean<VersionBean> bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                // No comparison with the installed version happens here; the data
                                // is passed unchecked and may be null.
                                view.showVersion(bean.getData());
                                break;

                            //请求重新登录
                            case 300:
                                view.showToast(bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;

                            // 200 and all other codes toast the message and show no version.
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
