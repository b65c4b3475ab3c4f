/*
 * Loads the user's order list page by page and keeps the rows fetched so far. loadPage posts
 * curr_page to getMyOrders; on code 100 page 1 replaces dataList while a later non-empty page is
 * appended, and the whole accumulated list goes to showBuyList. currentPage records the last page
 * accepted and loadMore asks for the one after it, so both methods share that state across
 * requests.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.BuyResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.BuyListContract.BuyListPresenter;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyRecordPresenter extends BuyListPresenter {

    /**
     * Rows gathered across pages; on page 1 it is the very list the reply carried, so later
     * appends grow the same list object the view was given.
     */
    List<BuyResponse.DataBean> dataList;
    /**
     * Last page taken into dataList; it starts at 0, so loadMore before any load requests page 1.
     */
    private int currentPage;

    @Override
    public void loadPage(int page) {

        // The page number is sent as text by concatenation, so 3 becomes "3".
        FormBody formBody = new FormBody.Builder().add("curr_page", page+"")
                .build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).getMyOrders(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((ResultBean<List<BuyResponse.DataBean>>) o);
                                    }

                                    public void handleResult(ResultBean<List<BuyResponse.DataBean>> o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // Page 1 always resets: the list is replaced even
                                                // when the reply's data is null or empty, and
                                                // currentPage returns to 1.
                                                if(page == 1){
                                                    BuyRecordPresenter.this.dataList = o.getData();
                                                    BuyRecordPresenter.this.currentPage = page;
                                                }else if(o.getData() != null && o.getData().size() != 0){
                                                    // A page 1 without data leaves no list, so a new
                                                    // one is started.
                                                    if (BuyRecordPresenter.this.dataList == null) {
                                                        BuyRecordPresenter.this.dataList = new ArrayList<>();
                                                    }
                                                    BuyRecordPresenter.this.dataList.addAll(o.getData());
                                                    // Example: after page 1 with 10 rows, page 2 with 10
                                                    // rows gives 20 and sets currentPage to 2; an empty
                                                    // page 3 leaves 20 rows and currentPage at 2, so the
                                                    // next loadMore asks for page 3 again.
                                                    BuyRecordPresenter.this.currentPage = page;
                                                }

                                                // The view is refreshed on every code-100 reply,
                                                // even when an empty later page changed nothing, and
                                                // the list passed is null if page 1 came back
                                                // without data.
                                                view.showBuyList(BuyRecordPresenter.this.dataList);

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

                                    // A failed request leaves dataList and currentPage untouched.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );
    }


    /**
     * currentPage changes only when a reply is handled, so calling this again before then requests
     * the same page.
     */
    @Override
    public void loadMore() {
        // Asks for the page after the last one that returned results.
        loadPage(currentPage + 1);
    }
}
