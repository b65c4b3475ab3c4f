/*
 * Submits identity details, meaning a name, a card number and two card photos, as one signed
 * multipart upload to submitSubCardInfo. The text fields are copied into a sorted map, signed with
 * SignUtils.signParams and sent with the signature. The photos travel in the same body but are not
 * part of the signed map. A 100 reply opens CheckIDActivity and 300 opens the login screen.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.UploadContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.SignUtils;
import com.example.fullenergy.view.CheckIDActivity;
import com.example.fullenergy.view.NewLoginActivity;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IdentityVerifyPresenter extends UploadContract.UploadPresenter {

    @Override
    public void uploadFiles(File file1, File file2,String realName,String cardNumber) {
        // timestamp is the phone clock corrected by the CheckTime offset; with no stored offset it
        // is the raw phone time.
        long checkTime = PrefUtils.getLong("CheckTime", 0);
        long timestamp = System.currentTimeMillis() - checkTime;

        // The map holds only the four text fields. The signed values must match what is sent, so
        // the same realName, cardNumber and timestamp go into both the map and the body.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("token", PrefUtils.getString("Token"));
        treeMap.put("realname", realName);
        treeMap.put("card_id", cardNumber);
        // The long is read once, so the separate + "" conversions for the map and for the body
        // give identical strings.
        treeMap.put("timestamp", timestamp + "");

        // Both photos are sent as application/octet-stream. OkHttp reads each file when the body
        // is written on the IO thread, so a file that can't be read shows up in onError rather
        // than here.
        MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");
        RequestBody cardFace = RequestBody.create(MEDIA_TYPE, file1);
        RequestBody cardHand = RequestBody.create(MEDIA_TYPE, file2);
        // card_face and card_hand use the file names of file1 and file2 as their part file names.
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("token", PrefUtils.getString("Token"))
                .addFormDataPart("card_face", file1.getName(), cardFace)
                .addFormDataPart("card_hand", file2.getName(), cardHand)
                .addFormDataPart("realname", realName)
                .addFormDataPart("card_id", cardNumber)
                .addFormDataPart("timestamp", timestamp + "")
                .addFormDataPart("keys[data_sign]", SignUtils.signParams(treeMap))
                .addFormDataPart("keys[plat]", "YOUR_PLAT_KEY")
                .setType(MultipartBody.FORM)
                .build();
        addSubscription(RetrofitClient.createService(ApiService.class)
                .submitSubCardInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        // Codes 100 and 300 both show the message before switching screens; other
                        // codes only show it.
                        switch (resultBean.getCode()) {
                            case 100:
                                view.showToast(resultBean.getMessage());
                                view.openActivity(CheckIDActivity.class);
                                break;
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
