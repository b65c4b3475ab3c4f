/*
 * Loads a paged list of goods cards from getShopList and keeps all the pages received so far in
 * one growing list. loadPage requests a given page, and loadMore asks for the page after
 * currentPage. Both therefore share currentPage and cardList, and the view always gets the whole
 * accumulated list rather than only the new page. Requests run on the IO scheduler and replies are
 * handled on the main thread.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.CardInfoBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CardListContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardListPresenter extends CardListContract.CardListPresenter {
    /**
     * Holds the last page whose reply was applied. It starts at 0, so a first loadMore asks for
     * page 1.
     */
    private int currentPage;
    /**
     * Holds all cards received since the last page-1 reply. It is passed whole to showCards.
     */
    List<CardInfoBean> cardList;


    @Override
    public void loadPage(int page) {
        FormBody body = new FormBody.Builder()
                .add("curr_page", page + "")
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getShopList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<CardInfoBean>>>(view) {

                    @Override
                    public void onNext(ResultBean<List<CardInfoBean>> listResultBean) {
                        super.onNext(listResultBean);
                        switch (listResultBean.getCode()) {
                            case 100:
                                // A page-1 reply replaces the list outright, which is how a reload
                                // throws away older pages.
                                if (page == 1) {
                                    cardList = listResultBean.getData();
                                    currentPage = page;
                                } else {
                                    // A later page with null or empty data leaves both the list
                                    // and currentPage as they were. For example, after pages 1 and
                                    // 2, an empty page 3 keeps currentPage at 2, so the next
                                    // loadMore asks for page 3 again.
                                    if (listResultBean.getData() != null && listResultBean.getData().size() != 0) {
                                        if (cardList == null) {
                                            cardList = new ArrayList<>();
                                        }
                                        cardList.addAll(listResultBean.getData());
                                        currentPage = page;
                                    }
                                }
                                // showCards runs on every code-100 reply, even when nothing was
                                // added.
                                view.showCards(cardList);
                                break;
                            case 300:
                                view.showToast(listResultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showToast(listResultBean.getMessage());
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


    /**
     * Asks for the page after the last applied one.
     */
    @Override
    public void loadMore() {
        this.loadPage(currentPage + 1);
    }


}
