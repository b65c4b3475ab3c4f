/*
 * Fetches the user's card pack list. loadCardPack posts the flag to getCardList on an IO thread
 * and handles the reply on the main thread through a typed progress subscriber held with
 * addSubscription. A 100 reply hands the data list to showCardPacks, 300 sends the user to login,
 * and any other code shows the server message. Each call starts its own request, so two calls in a
 * row can deliver two lists in either order.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.CardPackResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CardPackListContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the card pack list selected by flag and passes it to the card pack list view.
 */
public class CardRecordPresenter extends CardPackListContract.CardPackListPresenter {

    @Override
    public void loadCardPack(String flag) {
        // The request body has only the flag field, sent as given.
        FormBody body = new FormBody.Builder()
                .add("flag", flag)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getCardList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<CardPackResponse.ListsBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<CardPackResponse.ListsBean>> listResultBean) {
                        super.onNext(listResultBean);
                        // On 100 the list from getData goes to the view as is, so an absent or
                        // empty list reaches showCardPacks unchanged. 300 shows the message before
                        // opening login.
                        switch (listResultBean.getCode()) {
                            case 100:
                                view.showCardPacks(listResultBean.getData());
                                break;
                            case 300:
                                view.showToast(listResultBean.getMessage());
                                // Example: a 300 reply gives one toast with its message, then
                                // NewLoginActivity. showCardPacks is not called, so the view gets
                                // no new list.
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showToast(listResultBean.getMessage());
                                break;
                        }
                    }

                    // The shared subscriber error handling runs first, then the trace is printed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }
}
