/*
 * Asks the server to send an SMS code to a mobile number and tells the view when it has been sent.
 * The form carries a fixed "type" of "2" together with the number. The call runs on the io
 * scheduler, its results arrive on the main thread, and the subscription is kept through
 * addSubscription.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.contract.SmsCodeContract;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;

import okhttp3.FormBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmsCodePresenter extends SmsCodeContract.SmsCodePresenter {
    @Override
    public void sendCode(final String mobile){
        final FormBody body = new FormBody.Builder()
                .add("type", "2")
                .add("mobile", mobile)
                .build();
        addSubscription(
                RetrofitClient.createService(ApiService.class)
                        .sendCode(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressDialogSubscriber(view) {
                                       @Override
                                       public void onNext(Object o) {
                                           handleResult((ResultBean) o);
                                       }

                                       // This takes a raw ResultBean because no payload is read,
                                       // only the code and the message.
                                       public void handleResult(ResultBean result) {
                                           super.onNext(result);
                                           switch (result.getCode()) {
                                               // On code 100 the message is shown first, and then
                                               // onCodeSent receives the same mobile that was
                                               // requested, captured from the final parameter.
                                               case 100:
                                                   view.showToast(result.getMessage());
                                                   view.onCodeSent(mobile);
                                                   break;
                                               case 200:
                                                   view.showToast(result.getMessage());
                                                   break;
                                               // Any other code is ignored and shows no toast.
                                               default:
                                                   break;
                                           }
                                       }

                                       @Override
                                       public void onError(Throwable e) {
                                           // The superclass handles the error, so onCodeSent is
                                           // reached only through code 100.
                                           super.onError(e);
                                           e.printStackTrace();
                                       }
                                   }
                        )
        );
    }
}
