/*
 * Posts the mobile number and password as a form to ApiService.setLoginPwd, with the call on the
 * io scheduler and the reply handled on the main thread. On code 100 the token from the reply and
 * the mobile argument are written to preferences, and only then does MainActivity open. Code 300
 * shows the message and opens the login screen, and any other code only shows the message.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.LoginBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.SetLoginPwdContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sets the login password. On success the token and mobile number are stored before the main screen opens.
 */
public class SetLoginPwdPresenter extends SetLoginPwdContract.SetLoginPwdPresenter {



    @Override
    public void submitForm(String mobile, String password) {

        // Both values are sent exactly as passed in, with no check here.
        FormBody formBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("password", password)
                .build();

        // The call runs on the io scheduler and the reply is observed on the main thread, so the
        // switch below may call the view directly.
        addSubscription(RetrofitClient.createService(ApiService.class)
                .setLoginPwd(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        // The reply is cast to ResultBean here. A reply of any other type throws
                        // ClassCastException inside onNext.
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        // The base subscriber handles the reply first, so its handling runs before
                        // the switch and before any view call.
                        super.onNext(resultBean);
                        switch (resultBean.getCode()) {
                            case 100:
                                // The data must be a LoginBean. Null data throws
                                // NullPointerException at getToken, before anything is stored.
                                LoginBean loginBean = (LoginBean) resultBean.getData();
                                // "Token" is the same key read by LogoutPresenter,
                                // IdentityVerifyPresenter and BatteryReplacePresenter. Renaming it
                                // here breaks their requests.
                                PrefUtils.putString("Token", loginBean.getToken());
                                // The mobile number comes from the method argument captured by
                                // this subscriber, not from the server response.
                                PrefUtils.putString("UserMobile", mobile);
                                // On success the message is shown after both preference writes,
                                // and only then does the main screen open.
                                view.showToast(resultBean.getMessage());
                                view.openActivity(MainActivity.class);
                                break;
                            // Code 300 shows the message and reopens the login screen instead of
                            // the main screen.
                            case 300:
                                view.showToast(resultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            // Any code other than 100 and 300 only shows the message. Nothing is
                            // stored and no screen opens.
                            default:
                                view.showToast(resultBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the stack trace is printed. The view
                        // gets no callback of its own here.
                        super.onError(e);
                        e.printStackTrace();
                    }
                }));

    }
}
