/*
 * Fetches the details of one goods item by id through getGoodsInfo and shows them on the view. The
 * id is the only form field. The call runs on the IO scheduler, and its reply is handled on the
 * main thread by a ProgressDialogSubscriber that acts on the result code.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CardContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardInfoPresenter extends CardContract.CardPresenter {

    @Override
    public void loadCard(String id) {
        // The id string is sent unchanged under the key id. A null id makes FormBody.Builder.add
        // throw before the request starts.
        FormBody body = new FormBody.Builder()
                .add("id",id)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getGoodsInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<CardInfoBean>>(view) {
                    @Override
                    public void onNext(ResultBean<CardInfoBean> cardInfoBeanResultBean) {
                        super.onNext(cardInfoBeanResultBean);
                        // Code 100 hands the data to showCard, and 300 shows the message and then
                        // opens NewLoginActivity. Any other code only shows the message.
                        switch (cardInfoBeanResultBean.getCode()){
                            case 100:
                                view.showCard(cardInfoBeanResultBean.getData());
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
                        // Errors bypass the switch and are only printed after the base handler.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }
}
