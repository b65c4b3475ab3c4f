/*
 * Submits a new nickname through updateNickname and, on success, tells the view the name it sent.
 * The request runs on the IO scheduler, and a ProgressDialogSubscriber acts on the result code on
 * the main thread.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.ConfirmContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NamePresenter extends ConfirmContract.ConfirmPresenter {

    @Override
    public void submit(String name) {
        // The name is sent as given under the key name; a null name makes FormBody.Builder.add
        // throw.
        FormBody body = new FormBody.Builder()
                .add("name", name)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .updateNickname(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<ResultBean>(view) {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        super.onNext(resultBean);
                        switch (resultBean.getCode()) {
                            case 100:
                                // On success the view receives the name captured from the method
                                // argument, not a value from the reply, so it shows exactly what
                                // was submitted.
                                view.showResult(name);
                                break;
                            // Code 300 shows the message and opens NewLoginActivity. Other non-100
                            // codes only show the message.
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
