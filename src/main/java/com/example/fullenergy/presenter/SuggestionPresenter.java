/*
 * Submits suggestions and loads a paged list from getSuggestionTypes, ten items per page. Pages
 * are merged into the suggestions field, which lives across calls: page 1 replaces it, later pages
 * append to it, and the page field records the last page whose items were taken in. Every 100
 * reply hands the whole collected list to showSuggestions. For example, loading pages 1, 2 and 3
 * with 10, 10 and 0 items leaves 20 items and page at 2.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SuggestionBean;
import com.example.fullenergy.contract.SuggestionContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuggestionPresenter extends SuggestionContract.SuggestionPresenter {

    /**
     * Starts at 0 and is set only in the 100 branch of loadPage.
     */
    private int page = 0;

    /**
     * Items loaded so far across calls. It is null until a page is accepted, and the same list
     * object goes to the view each time.
     */
    List<SuggestionBean> suggestions;

    @Override
    public void submitSuggestion(String type_id,String content) {
        FormBody requestBody = new FormBody.Builder()
                .add("type_id",type_id)
                .add("content",content)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .submitSuggestion(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        switch (resultBean.getCode()) {
                            case 100:  //建议提交完成
                                view.showToast(resultBean.getMessage());
                                view.onSubmitted();
                                break;
                            case 300:
                                view.showToast(resultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showToast(resultBean.getMessage());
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

    @Override
    public void loadPage(int page) {
        FormBody requestBody = new FormBody.Builder()
                .add("curr_page",page+"")
                .add("page_size","10")
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getSuggestionTypes(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        switch (resultBean.getCode()) {
                            case 100:
                                // Page 1 replaces the list with the reply's data even when that
                                // data is null or empty, so reloading it drops the old items.
                                if (page == 1) {
                                    suggestions = (List<SuggestionBean>) resultBean.getData();
                                    SuggestionPresenter.this.page = page;

                                } else {
                                    // 后续页只在有新数据时追加
                                    if (resultBean.getData() != null) {
                                        // Later pages are appended only when the reply holds a
                                        // non-empty list. A missing or empty page leaves both the
                                        // list and the page field unchanged.
                                        if (((List<SuggestionBean>) resultBean.getData()).size() != 0) {
                                            // If a page other than 1 is the first to arrive, the
                                            // list is created here before appending.
                                            if (suggestions == null) {
                                                suggestions = new ArrayList<>();
                                            }
                                            suggestions.addAll((List<SuggestionBean>) resultBean.getData());
                                            SuggestionPresenter.this.page = page;
                                        }
                                    }
                                }
                                // Runs for every 100 reply, even when nothing was appended. The
                                // value passed is null if page 1 came back with no data and
                                // nothing has been appended since.
                                view.showSuggestions(suggestions);
                                break;
                            // Code 300 shows the message, then opens the login screen, and leaves
                            // the list and page as they were.
                            case 300:
                                view.showToast(resultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:

                                view.showToast(resultBean.getMessage());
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
