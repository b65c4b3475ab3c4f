/*
 * Makes two server calls for the view: a password change that posts the old, new and confirmation
 * passwords, and a page opening that first fetches a string through getImgCode and saves it to
 * preferences before asking the view to open the given page. Each request runs on an io thread, is
 * handled on the main thread and is registered through addSubscription, and the reply code chooses
 * the view callback.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.PageActionContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordPresenter extends PageActionContract.PageActionPresenter {

    @Override
    public void submitForm(String oldPass, String newPass, String confirmPass) {
        // The three passwords are posted as given; pass and c_pass are not compared here, so any
        // match check is left to the server or the caller.
        FormBody body = new FormBody.Builder()
                .add("old_pass", oldPass)
                .add("pass", newPass)
                .add("c_pass", confirmPass)
                .build();


        addSubscription(RetrofitClient.createService(ApiService.class).updatePassword(body)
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
                                // onPasswordChanged is called only for code 100 and always with
                                // true; other codes only toast, so this method never passes false.
                                view.onPasswordChanged(true);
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
    public void openPage(final Class<?> page) {
        FormBody body = new FormBody.Builder()
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class).getImgCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object bean) {
                        handleResult((ResultBean<String>) bean);
                    }

                    public void handleResult(ResultBean<String> bean) {

                        super.onNext(bean);
                        switch (bean.getCode()) {

                            //返回成功
                            case 100:
                                {
                                    // The string is saved under DisplayImgYzm before openPageView
                                    // runs, so it is already stored when the page opens.
                                    PrefUtils.putString("DisplayImgYzm", bean.getData());
                                    view.openPageView(page);
                                }
                                break;

                            // Unlike submitForm, this call has no 300 branch: a re-login code only
                            // toasts and does not open NewLoginActivity.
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
