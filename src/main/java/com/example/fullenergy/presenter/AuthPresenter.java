/*
 * Loads the user's real-name verification record from the checkIdCard endpoint and hands it to the
 * view. The request carries an empty form, runs on the IO scheduler and delivers its reply on the
 * Android main thread. There a ProgressDialogSubscriber acts on the result code.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.RenZhengBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.RealNameContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthPresenter extends RealNameContract.RealNamePresenter {

    @Override
    public void loadRealName() {
        // No parameters are sent, so the caller has no way to choose which record comes back.
        FormBody body = new FormBody.Builder()
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .checkIdCard(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<RenZhengBean>>(view) {
                    @Override
                    public void onNext(ResultBean<RenZhengBean> renZhengBeanResultBean) {
                        super.onNext(renZhengBeanResultBean);
                        // Code 100 shows the record, and 300 shows the message and opens
                        // NewLoginActivity. Every other code only shows the message.
                        switch (renZhengBeanResultBean.getCode()) {
                            case 100:
                                view.showRealName(renZhengBeanResultBean.getData());
                                break;
                            case 300:
                                view.showToast(renZhengBeanResultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showToast(renZhengBeanResultBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures skip the switch entirely. After the base handler the trace is
                        // printed, and the view gets no further call from here.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }

}
