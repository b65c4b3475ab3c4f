/*
 * Looks up sublet information for a mobile number through getSubletInfo and shows it on the view.
 * The number is the only form field. The request runs on the IO scheduler, and its reply is
 * handled on the main thread by a ProgressDialogSubscriber that acts on the result code.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SubletBean;
import com.example.fullenergy.contract.SubletContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubletPresenter extends SubletContract.SubletPresenter {

    @Override
    public void loadSublet(String mobile) {
        // The mobile string goes out unchanged under the key mobile; no format check is made on
        // this side.
        FormBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getSubletInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<SubletBean>>(view) {
                    @Override
                    public void onNext(ResultBean<SubletBean> cardInfoBeanResultBean) {
                        super.onNext(cardInfoBeanResultBean);
                        // Code 100 hands the reply data to showSublet, and 300 shows the message
                        // and opens NewLoginActivity. Any other code only shows the message.
                        switch (cardInfoBeanResultBean.getCode()) {
                            case 100:
                                view.showSublet(cardInfoBeanResultBean.getData());
                                break;
                            case 300:
                                view.showToast(cardInfoBeanResultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showToast(cardInfoBeanResultBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors bypass the switch and are only printed after the base handler, so
                        // the view is not updated.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }
}
