/*
 * Drives the main screen's user-centre features: loading the profile, checking and reporting the
 * app version, and submitting a cabinet token. Every method builds a form body, calls one
 * ApiService endpoint on the io scheduler, observes on the main thread and registers the
 * subscription with addSubscription. The stored "UserMobile" and "JPushRegistrationID" preferences
 * feed checkVersion and uploadVersion. uploadVersion saves the reported version under
 * "uploadVersion" once the server accepts it. The profile, version and upload calls build their
 * ProgressDialogSubscriber with an extra false argument, while submitCabinetToken uses the
 * one-argument form.
 */
package com.example.fullenergy.presenter;

import android.os.Bundle;

import com.example.fullenergy.contract.MainContract;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VersionBean;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.AppVersion;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.NewLoginActivity;
import com.example.fullenergy.view.UserCenterActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserCenterPresenter extends MainContract.Presenter {
    @Override
    public void loadUserInfo(final boolean showInfo){
        // An empty form body is sent, because this endpoint is called with no fields.
        final FormBody body = new FormBody.Builder().build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .getMyCenter(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view, false) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<UserInfoBean> result) {
                                super.onNext(result);
                                switch (result.getCode()) {
                                    case 100:
                                        // showInfo selects one of two outcomes: true shows the
                                        // profile in place, and false opens UserCenterActivity
                                        // with the profile attached.
                                        if (showInfo) {
                                            view.showUserInfo(result.getData());
                                        } else {
                                            // The view is reset before navigating, and the profile
                                            // goes into the Bundle through putSerializable under
                                            // "UserInfo", so UserInfoBean must stay Serializable
                                            // for this line to compile.
                                            view.resetView();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("UserInfo", result.getData());
                                            view.navigateTo(UserCenterActivity.class, bundle);
                                        }
                                        break;
                                    // Code 200 opens NewLoginActivity only when navigation was
                                    // requested, and with showInfo true it does nothing.
                                    case 200:
                                        if (!showInfo) {
                                            view.openActivity(NewLoginActivity.class);
                                        }
                                        break;
                                    // Code 300 also opens NewLoginActivity when showInfo is false,
                                    // but when showInfo is true it still passes the response data
                                    // to showUserInfo.
                                    case 300:
                                        if (!showInfo) {
                                            view.openActivity(NewLoginActivity.class);
                                        } else {
                                            view.showUserInfo(result.getData());
                                        }
                                        break;
                                    // Any other code shows the server message in both modes.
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

    @Override
    public void checkVersion(){
        // Both fields are read from preferences at the time of the call, so they reflect whatever
        // the login flows last stored.
        final FormBody body = new FormBody.Builder()
                .add("mobile", PrefUtils.getString("UserMobile"))
                .add("registrationId", PrefUtils.getString("JPushRegistrationID"))
                .build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .checkVersion(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view, false) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean<VersionBean> result) {
                                super.onNext(result);
                                // Only code 100 passes the VersionBean to showVersion, and every
                                // other code shows the message instead.
                                switch (result.getCode()) {
                                    case 100:
                                        view.showVersion(result.getData());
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

    @Override
    public void uploadVersion() {
        // AppVersion.getVersionName is read here and again when saving on success, so the stored
        // value matches what was sent as long as both calls return the same name.
        final FormBody body = new FormBody.Builder()
                .add("mobile", PrefUtils.getString("UserMobile"))
                .add("version", AppVersion.getVersionName())
                .build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .insertAppVersion(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view, false) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean result) {
                                super.onNext(result);
                                // A successful call stores the reported name under
                                // "uploadVersion", and other codes are ignored without any
                                // message.
                                switch (result.getCode()) {
                                    case 100:
                                        PrefUtils.putString("uploadVersion", AppVersion.getVersionName());
                                        break;
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Only the stack trace is printed, and unlike the other handlers
                                // here, the superclass onError is not called.
                                e.printStackTrace();
                            }
                        })
        );
    }

    @Override
    public void submitCabinetToken(String cabinetId, String token) {
        // fromType is always "1", and the cabinet id and token are passed through from the caller
        // unchanged.
        final FormBody body = new FormBody.Builder()
                .add("cabinetId", cabinetId)
                .add("token", token)
                .add("fromType", "1")
                .build();
        // The request goes to loginLegacy, not to the login endpoint that the login presenters
        // use.
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .loginLegacy(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                            @Override
                            public void onNext(Object o) {
                                handleResult((ResultBean) o);
                            }

                            public void handleResult(ResultBean result) {
                                super.onNext(result);
                                // All three branches show the server message, so the result code
                                // does not change what the user sees.
                                switch (result.getCode()) {
                                    case 100:
                                        view.showToast(result.getMessage());
                                        break;
                                    case 200:
                                        view.showToast(result.getMessage());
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
