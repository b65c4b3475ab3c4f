/*
 * Loads a paged message list and keeps every page received so far in one list, which is handed to
 * the view after each successful reply. Page 1 replaces the list and later pages append to it;
 * pageIndex records the last page stored, and loadMore asks for the one after it. A successful
 * cancel-apply call reloads from page 1, so the list is rebuilt rather than edited in place.
 * Updates to messages and pageIndex happen in onNext, which runs on the main thread.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.CenterMsgResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CenterMsgContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessagePresenter extends CenterMsgContract.CenterMsgPresenter {

    /**
     * Null until the first successful load. The same list object is passed to showMessages on each
     * reply until the next page-1 load replaces it, so a view that keeps it also sees later
     * appends.
     */
    private List<CenterMsgResponse.DataBean> messages;
    /**
     * The last page that loaded successfully. It starts at 0, so loadMore() before any load
     * requests page 1.
     */
    int pageIndex;

    @Override
    public void loadPage(int page) {
        FormBody body = new FormBody.Builder()
                .add("curr_page",page+"")
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class).getMessageCenter(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        handleResult((ResultBean<List<CenterMsgResponse.DataBean>>) bean);
                    }

                   public void handleResult(ResultBean<List<CenterMsgResponse.DataBean>> bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                //第一页直接将集合赋值,否则追加
                                if (page == 1) {
                                    // Page 1 takes the server list as it is, null included, and
                                    // resets pageIndex to 1, dropping earlier pages even while
                                    // later pages are on screen.
                                    messages = bean.getData();
                                    pageIndex = page;
                                } else {
                                    // A later page with null data leaves both the list and
                                    // pageIndex unchanged, so the next refresh asks for that page
                                    // again. Example: pageIndex is 2, page 3 returns null, and
                                    // refresh requests 3 again. Items after an empty page 1 start
                                    // a new list.
                                    if (bean.getData()!=null) {
                                        if (messages == null) {
                                            messages = new ArrayList<>();
                                        }
                                        messages.addAll(bean.getData());
                                        pageIndex = page;
                                    }
                                }
                                // Runs for every 100 reply, even when a later page brought null
                                // and nothing changed; it receives null if page 1 had no data.
                                view.showMessages(messages);
                                break;

                            //请求重新登录
                            case 300:
                                view.showToast(bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;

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

    @Override
    public void loadMore() {
        // With pageIndex 2 this requests page 3. pageIndex moves only when a reply is stored, so
        // two calls made before the first reply both request page 3, and both results are
        // appended.
        loadPage(pageIndex+1);
    }

    @Override
    public void dealCancelApply(String id, int action) {
        FormBody body = new FormBody.Builder()
                .add("id", id)
                .add("action", action+"")
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class).dealCancelApply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        handleResult((ResultBean) bean);
                    }

                    public void handleResult(ResultBean bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                view.showToast(bean.getMessage());
                                // Reloading page 1 replaces messages and resets pageIndex to 1
                                // after the cancel succeeds.
                                loadPage(1);
                                break;

                            //请求重新登录
                            case 300:
                                view.showToast(bean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;

                            // 200 and any other code only toast; the list is left as it was.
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
