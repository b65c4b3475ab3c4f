/*
 * Runs four requests for the profile screen: load the profile, change the avatar, change the sex,
 * and fetch a string before opening a page. updateAvatar and updateSex pass the view the argument
 * they were called with, which the anonymous subscriber captures, and they do this only after the
 * server answers 100. openPage writes the fetched string to preferences before it opens the page.
 * Each call builds its own form and subscriber and shares no state but the inherited view, so
 * several requests can be in flight at once.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.contract.UserProfileContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the user profile screen. Each method builds a form body, calls the service on the
 * io scheduler, handles the reply on the main thread and branches on the result code. Every
 * subscription is registered through addSubscription.
 */
public class UserProfilePresenter extends UserProfileContract.UserProfilePresenter {

    /**
     * Asks getMyCenter for the profile. On code 100 the reply data goes to showUserInfo.
     */
    @Override
    public void loadUserInfo() {
        // The body is empty, so the request sends no fields of its own.
        FormBody formBody = new FormBody.Builder().build();

        // The subscription is handed to addSubscription and is not kept in a field of this class.
        addSubscription(
                RetrofitClient.createService(ApiService.class).getMyCenter(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // The cast checks only that the reply is a ResultBean. The
                                        // UserInfoBean type of the data comes from this cast
                                        // alone.
                                        handleResult((ResultBean<UserInfoBean>) o);
                                    }

                                    public void handleResult(ResultBean<UserInfoBean> o) {
                                        // The reply goes to ProgressDialogSubscriber first, so its
                                        // handling runs before any view call below.
                                        super.onNext(o);

                                        // The code is read once, and every branch below is chosen
                                        // from this value.
                                        int code = o.getCode();
                                        // Code 100 shows the data. Code 300 shows the message and
                                        // opens the login screen. Any other code only shows the
                                        // message.
                                        switch (code) {
                                            case 100://请求成功
                                                // The data is passed on as is, with no null check
                                                // here.
                                                view.showUserInfo(o.getData());
                                                break;
                                            case 300://需重新登录
                                                // The message is shown before the login screen
                                                // opens, so the user sees why the screen changed.
                                                view.showToast(o.getMessage());
                                                view.openActivity(NewLoginActivity.class);
                                                break;
                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    // A failed request never reaches handleResult, so none of the
                                    // switch branches run on an error.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        // The base handler runs first. The view gets no callback
                                        // of its own from this method.
                                        e.printStackTrace();
                                    }
                                }

                        )

        );

    }

    /**
     * Posts the new avatar value. On code 100 the view shows the same value that was sent.
     */
    @Override
    public void updateAvatar(String avatar) {
        // The value is sent under exactly this key string.
        FormBody formBody = new FormBody.Builder().add("avater", avatar)
                .build();

        // The service call is built fresh on every call. Nothing from an earlier request is
        // reused.
        addSubscription(
                RetrofitClient.createService(ApiService.class).updateAvatar(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // The String type argument is erased at runtime, so this
                                        // cast checks only for ResultBean. The data is never read
                                        // in this handler, so its real type does not matter here.
                                        handleResult((ResultBean<String>) o);
                                    }

                                    public void handleResult(ResultBean<String> o) {
                                        // The base subscriber handles the reply before the switch,
                                        // as in the other handlers of this class.
                                        super.onNext(o);

                                        // Code 100 updates the view, 300 sends the user to log in,
                                        // and anything else only shows the message.
                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // On success the view gets the value that was sent.
                                                // The response data is not read.
                                                view.showAvatar(avatar);
                                                break;
                                            case 300://需重新登录
                                                // Code 300 shows the message and opens the login
                                                // screen. The avatar in the view is not changed.
                                                view.showToast(o.getMessage());
                                                view.openActivity(NewLoginActivity.class);
                                                break;
                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    // On error the view's avatar stays as it was, because
                                    // showAvatar is reached only through code 100.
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
     * Posts the new sex value. On code 100 the view shows the same value that was sent.
     */
    @Override
    public void updateSex(String sex) {

        // The value is sent as given, with no check here.
        FormBody formBody = new FormBody.Builder().add("sex", sex)
                .build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).updateSex(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // As in updateAvatar, only ResultBean is checked at
                                        // runtime, and the data is never read.
                                        handleResult((ResultBean<String>) o);
                                    }

                                    public void handleResult(ResultBean<String> o) {
                                        super.onNext(o);

                                        // The branches match updateAvatar, with showSex in place
                                        // of showAvatar.
                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // On success the view gets the value that was sent.
                                                // The response data is not read.
                                                view.showSex(sex);
                                                break;
                                            case 300://需重新登录
                                                // Code 300 shows the message and opens the login
                                                // screen. The sex shown in the view is not changed.
                                                view.showToast(o.getMessage());
                                                view.openActivity(NewLoginActivity.class);
                                                break;
                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    // On error the view keeps its old value, because showSex is
                                    // reached only through code 100.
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
     * Fetches a string, stores it, then opens the given page. The page opens only on code 100.
     */
    @Override
    public void openPage(Class<?> page) {
        // Empty body; the page class is not sent.
        FormBody formBody = new FormBody.Builder().build();

        // getImgCode is called with an empty form. The string in its reply is what gets stored
        // before the page opens.
        addSubscription(
                RetrofitClient.createService(ApiService.class).getImgCode(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // The generic cast is unchecked. The data is first used as
                                        // a String at the putString call, so a non-String value
                                        // throws ClassCastException there, before anything is
                                        // stored or opened.
                                        handleResult((ResultBean<String>) o);
                                    }

                                    public void handleResult(ResultBean<String> o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        // This switch has no 300 branch. Any code other than 100,
                                        // including 300, only shows the message and opens nothing.
                                        switch (code) {
                                            case 100://请求成功

                                                // The string is stored before the page opens, so it
                                                // is already in preferences when the page starts.
                                                PrefUtils.putString("DisplayImgYzm", o.getData());
                                                // The page gets only its class from this call. The
                                                // fetched value reaches it through preferences.
                                                view.openActivity(page);
                                                break;
                                            default:
                                                // On any code but 100 nothing is stored and the page
                                                // does not open.
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On a failed request the page does not open and the
                                        // stored string is not touched.
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );

    }
}
