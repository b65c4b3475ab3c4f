/*
 * Submits a card number and password to bindCard and reacts to the reply. On code 100 it shows the
 * server message and then opens CardPackActivity; 300 shows the message and opens
 * NewLoginActivity; any other code only shows the message. The request runs on the IO scheduler
 * and the reply is handled on the main thread by a ProgressDialogSubscriber added through
 * addSubscription.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.CredentialContract.CredentialPresenter;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.view.CardPackActivity;
import com.example.fullenergy.view.NewLoginActivity;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardRechargePresenter extends CredentialPresenter {
    @Override
    public void submitForm(String cardNumber, String cardPass) {
        // Both values go in one form post as "card_number" and "card_pass", unchanged; no local
        // check is made on empty input.
        FormBody formBody = new FormBody.Builder().add("card_number", cardNumber)
                .add("card_pass", cardPass)
                .build();

        addSubscription(
                RetrofitClient.createService(ApiService.class).bindCard(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(

                                new ProgressDialogSubscriber(view) {

                                    @Override
                                    public void onNext(Object o) {
                                        // The reply is used only for its code and message, so the
                                        // raw ResultBean type is enough.
                                        handleResult((ResultBean) o);
                                    }

                                    public void handleResult(ResultBean o) {
                                        super.onNext(o);

                                        int code = o.getCode();
                                        switch (code) {
                                            case 100://请求成功

                                                // Success shows the server message too, raised
                                                // before CardPackActivity opens.
                                                view.showToast(o.getMessage());
                                                view.openActivity(CardPackActivity.class);
                                                break;
                                            case 300://需重新登录
                                                view.showToast(o.getMessage());
                                                view.openActivity(NewLoginActivity.class);
                                                break;
                                            default:
                                                view.showToast(o.getMessage());
                                                break;

                                        }
                                    }

                                    // A failed request opens no screen; after the parent handler
                                    // the trace is printed to standard error.
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        e.printStackTrace();
                                    }
                                }

                        )

        );
    }
}
