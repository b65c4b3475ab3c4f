/*
 * Loads the list of cards for a flag value and shows it. loadCardPack posts the flag to
 * getCardList; on code 100 the list of CardPackResponse.ListsBean rows goes to showCardPacks as
 * returned, on 300 the message is shown and NewLoginActivity opens, and any other code only shows
 * the message. Nothing is kept between calls, so every call replaces what the view shows only
 * through a new request.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CardPackContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardPackPresenter extends CardPackContract.CardPackPresenter {
    @Override
    public void loadCardPack(String flag) {
        // The flag string is passed through unchanged as the form field "flag"; its value is not
        // checked here.
        FormBody formBody = new FormBody.Builder().add("flag", flag)
                .build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).getCardList(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // Because of erasure only the ResultBean part of this cast
                                        // is checked at runtime, not the element type of the list.
                                        handleResult((ResultBean<List<CardPackResponse.ListsBean>>) o);
                                    }

                                    public void handleResult(ResultBean<List<CardPackResponse.ListsBean>> o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功
                                                // The list is handed over whole, null or empty
                                                // included; no paging or merging happens here.
                                                view.showCardPacks(o.getData());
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

                                    // Errors skip showCardPacks; the parent handler runs, then the
                                    // trace goes to standard error.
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
