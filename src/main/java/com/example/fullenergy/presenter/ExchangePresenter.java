/*
 * Serves two exchange tasks: a paged list of the user's past exchanges, and the upload of a
 * battery replacement record. loadPage and loadMore share currentPage and exchangeList, and the
 * view always gets the accumulated list. exchange builds a signed multipart form from replaceJson,
 * a time value and the stored token, then sends it with uploadOfflineInfo. On success it hands the
 * caller's battery list back to the view. All requests run on the IO scheduler, and their replies
 * are handled on the main thread.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ExchageBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.ExchangeContract;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.SignUtils;
import com.example.fullenergy.view.NewLoginActivity;

import java.util.List;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExchangePresenter extends ExchangeContract.ExchangePresenter {
    /**
     * Holds the last page whose reply was applied. An empty page leaves it unchanged.
     */
    private int currentPage;
    List<ExchageBean> exchangeList;

    @Override
    public void loadPage(int page) {
        FormBody body = new FormBody.Builder()
                .add("curr_page", page + "")
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .getMyExchanges(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean<List<ExchageBean>>>(view) {
                    @Override
                    public void onNext(ResultBean<List<ExchageBean>> listResultBean) {
                        super.onNext(listResultBean);
                        switch (listResultBean.getCode()) {
                            case 100:
                                // A page-1 reply replaces the list. A later page is appended only
                                // if it has data, so an empty page keeps currentPage and the next
                                // loadMore retries the same number.
                                if (page == 1) {
                                    exchangeList = listResultBean.getData();
                                    currentPage = page;
                                } else {
                                    if (listResultBean.getData() != null && listResultBean.getData().size() != 0) {
                                        exchangeList.addAll(listResultBean.getData());
                                        currentPage = page;
                                    }
                                }
                                view.showExchanges(exchangeList);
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

    @Override
    public void loadMore() {
        // Before any reply currentPage is 0, so the first loadMore requests page 1.
        this.loadPage(currentPage + 1);
    }


    @Override
    public void exchange(String replaceJson, List<ReplaceBatteryBean> batteryList) {
        MultipartBody body;
        // The timestamp field holds the milliseconds between now and the stored CheckTime
        // preference. That preference is read with 0 as fallback, so with nothing stored the value
        // equals the current epoch time.
        long checkTime = System.currentTimeMillis() - PrefUtils.getLong("CheckTime", 0L);
        String token = PrefUtils.getString("Token");
        // The signed values are exactly the three plain form fields sent below. TreeMap keeps its
        // keys sorted (replaceJson, timestamp, token), so signOfflineParams always sees the same
        // key order. If a sent field changes and this map does not, the signature covers different
        // data.
        TreeMap<String, Object> tree = new TreeMap<>();
        tree.put("replaceJson", replaceJson);
        tree.put("timestamp", checkTime + "");
        tree.put("token", token);
        String dataSign = SignUtils.signOfflineParams(tree);
        // The same strings are reused for the form parts so they match what was signed. The
        // signature goes under keys[data_sign], and setType sends the body as multipart/form-data.
        body = new MultipartBody.Builder()
                .addFormDataPart("replaceJson", replaceJson)
                .addFormDataPart("timestamp", checkTime + "")
                .addFormDataPart("token", token)
                .addFormDataPart("keys[data_sign]", dataSign)
                .addFormDataPart("keys[plat]", "YOUR_PLAT_KEY")
                .setType(MultipartBody.FORM)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .uploadOfflineInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean replaceBean) {
                        super.onNext(replaceBean);
                        switch (replaceBean.getCode()) {
                            // On code 100 the view gets back the batteryList the caller passed in.
                            // The reply body's data is never read here.
                            case 100:
                                //交易上传成功
                                view.showExchangeRecords(batteryList);
                                break;
                            case 300:
                                view.showToast(replaceBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showToast(replaceBean.getMessage());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload does not call showExchangeRecords; after the base
                        // handler, the trace is only printed.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));
    }

}
