/*
 * Requests home-screen data for the cabinet map and passes the outcome to the contract's view.
 * Each fetch method builds a form body from the caller's coordinates and calls one ApiService
 * endpoint on the io scheduler. It observes on the Android main thread, so the view is touched
 * only there, and hands the subscription to addSubscription inherited from
 * CabinetMapContract.Presenter. Every response goes through the ProgressDialogSubscriber's onNext
 * before its result code picks a view call. The two methods share the view and the stored "Token"
 * preference but do not call each other.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.contract.CabinetMapContract;
import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserAndCabinetResponse;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CabinetPresenter extends CabinetMapContract.Presenter {
    @Override
    public void fetchUserAndCabinets(String lat, String lng, String cityCode){
        // lng is sent under "jing" and lat under "wei", while the method takes lat before lng, so
        // swapped arguments at a call site swap the two fields in the request without any error.
        final FormBody body = new FormBody.Builder()
                .add("jing", lng)
                .add("wei", lat)
                .add("city_code", cityCode)
                .build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .getHomeIndex(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                // The raw Object is cast to ResultBean and handed to handleResult,
                                // which is a plain method of the anonymous subscriber, not an
                                // override, so its generic type is not checked at run time.
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<UserAndCabinetResponse> result) {
                                // This calls the superclass onNext, not the override above, so the
                                // call does not loop back into handleResult.
                                super.onNext(result);
                                switch (result.getCode()) {
                                    case 100:
                                        view.showUserAndCabinets(result.getData());
                                        break;
                                    // Code 350 overwrites the stored "Token" with an empty string
                                    // before the server message is shown, so any later read of
                                    // that preference no longer returns the old token.
                                    case 350:
                                        PrefUtils.putString("Token", "");
                                        view.showToast(result.getMessage());
                                        break;
                                    default:
                                        view.showToast(result.getMessage());
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The superclass handles the failure first, and no view method is
                                // called here, so a failed request leaves the map without new
                                // data.
                                super.onError(e);
                                e.printStackTrace();
                            }
                        })
        );
    }

    @Override
    public void fetchRecCabinets(String lat, String lng){
        // This uses the same coordinate mapping as fetchUserAndCabinets but sends no city code.
        final FormBody body = new FormBody.Builder()
                .add("jing", lng)
                .add("wei", lat)
                .build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .getRecommendCabinets(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<RecCabResponse> result) {
                                super.onNext(result);
                                switch (result.getCode()) {
                                    case 100:
                                        view.showRecCabinets(result.getData());
                                        break;
                                    // Code 300 opens NewLoginActivity instead of showing a
                                    // message, and unlike code 350 above, it leaves the stored
                                    // token unchanged.
                                    case 300:
                                        view.openActivity(NewLoginActivity.class);
                                        break;
                                    default:
                                        view.showToast(result.getMessage());
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                e.printStackTrace();
                            }
                        })
        );
    }
}
