/*
 * Handles the mobile login screen: it submits credentials and fetches the image string that
 * another page needs before it opens. submitForm posts mobile, password and the stored
 * "JPushRegistrationID" value to the login endpoint. On success it stores the mobile and token and
 * opens MainActivity. openPage requests the image string first and saves it under "DisplayImgYzm"
 * before opening the requested activity, so that screen can read it from preferences. Both calls
 * run on the io scheduler, deliver results on the main thread and are tracked through
 * addSubscription.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.contract.MobileLoginContract;
import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.MainActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileLoginPresenter extends MobileLoginContract.MobileLoginPresenter {
    @Override
    public void submitForm(final String mobile, final String password){
        // The registration id is read from preferences when the method is called, and whatever
        // value is stored at that moment is sent as is.
        final FormBody body = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password", password)
                .add("registrationId", PrefUtils.getString("JPushRegistrationID"))
                .build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .login(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<LoginBean> result) {
                                // The superclass onNext runs before any preference write or
                                // navigation.
                                super.onNext(result);
                                switch (result.getCode()) {
                                    // The mobile saved here is the one passed in, captured through
                                    // the final parameter, not a value from the response.
                                    case 100:
                                        PrefUtils.putString("UserMobile", mobile);
                                        PrefUtils.putString("Token", result.getData().getToken());
                                        view.openActivity(MainActivity.class);
                                        break;
                                    // The switch has no default branch, so any code other than 100
                                    // or 200 shows nothing and leaves the screen as it is.
                                    case 200:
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

    @Override
    public void openPage(final Class<?> activity){
        // An empty form body is posted, because this endpoint is called with no fields.
        FormBody requestBody = new FormBody.Builder().build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .getImgCode(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<String> result) {
                                super.onNext(result);
                                switch (result.getCode()) {
                                    case 100:
                                        String imgBase64 = result.getData();
                                        // The value is stored before openActivity, so the opened
                                        // page finds it already saved.
                                        PrefUtils.putString("DisplayImgYzm", imgBase64);
                                        view.openActivity(activity);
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
