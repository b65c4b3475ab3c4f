/*
 * Uploads battery swap records that were captured offline, either one record as plain form fields
 * or a batch as a signed multipart form. Both paths build the request body on the calling thread.
 * They send it on the IO scheduler and handle the reply on the Android main thread, where the
 * numeric result code picks the view callback. The batch path reads the clock offset stored under
 * CheckTime and the token from preferences; with no stored offset, getLong falls back to 0 and the
 * raw phone time is sent.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.contract.OfflineSyncContract;
import com.example.fullenergy.greendao.ReplaceBatteryBean;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.util.SignUtils;
import com.example.fullenergy.view.NewLoginActivity;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import retrofit2.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BatteryReplacePresenter extends OfflineSyncContract.OfflineSyncPresenter {

    /**
     * Posts one record to loginOffline. offlineData is not sent; it is handed back unchanged to
     * showRecord, showCheckResult or onServerUnreachable, so the view can match the reply to the
     * data it came from. Numeric fields become strings through + "", so a door number of 3 is sent
     * as "3".
     */
    @Override
    public void syncRecord(String offlineData, ReplaceBatteryBean record) {
            FormBody requestBody = new FormBody.Builder()
                    .add("mobile", record.getMobile())
                    .add("yuan_battery", record.getYuanBattery())
                    .add("new_battery", record.getNewBattery())
                    .add("cabinet_number", record.getCabinetNumber())
                    .add("start_time", record.getStartTime() + "")
                    .add("end_time", record.getEndTime() + "")
                    .add("yuan_door", record.getYuanDoor() + "")
                    .add("new_door", record.getNewDoor() + "")
                    .add("yuan_soc", record.getYuanSoc() + "")
                    .add("new_soc", record.getNewSoc() + "")
                    .add("replaceCode", record.getReplaceCode())
                    .add("replaceType", record.getReplaceType() + "")
                    .add("sourceType", record.getSourceType() + "")
                    .build();

            addSubscription(RetrofitClient.createService(ApiService.class)
                    .loginOffline(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressDialogSubscriber(view) {
                        @Override
                        public void onNext(Object o) {
                            handleResult((ResultBean) o);
                        }

                        // Result codes: 100 passes the record back through showRecord, 200 passes
                        // the reply payload as the check result, 300 opens the login screen, and
                        // any other code only shows the server message.
                        public void handleResult(ResultBean resultBean) {
                            // The base subscriber's onNext runs before any view callback is
                            // chosen.
                            super.onNext(resultBean);
                            switch (resultBean.getCode()) {
                                case 100:
                                    view.showRecord(offlineData, record);
                                    break;
                                case 200:  //校验结果
                                    // The payload must be a CheckOfflineBean for code 200, or the
                                    // cast throws ClassCastException.
                                    view.showCheckResult(offlineData, (CheckOfflineBean) resultBean.getData());
                                    break;
                                case 300:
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
                            // Only connection failures call onServerUnreachable: HTTP error statuses,
                            // refused connections, unknown hosts and interrupted IO, which
                            // includes socket timeouts. Other errors, such as a bad response body,
                            // are only logged.
                            if (e instanceof HttpException || e instanceof ConnectException || e instanceof UnknownHostException || e instanceof InterruptedIOException) {
                                //没有连接上服务器
                                view.onServerUnreachable(offlineData, record);
                            }
                            // Every error is printed, whether or not onServerUnreachable was
                            // called before.
                            e.printStackTrace();
                        }
                    }));

    }

    /**
     * Uploads a batch given as JSON text. The timestamp is phone time minus the stored offset:
     * with the phone 120,000 ms ahead (CheckTime = 120000) and now at 1,000,120,000, the sent
     * timestamp is 1,000,000,000.
     */
    @Override
    public void syncRecords(String replaceJson,  List<ReplaceBatteryBean> list) {
        long checkTime = PrefUtils.getLong("CheckTime", 0);
        long timestamp = System.currentTimeMillis() - checkTime;
        String token = PrefUtils.getString("Token");


        // The sorted keys are replaceJson, timestamp and token. This batch uses signOfflineParams
        // with Object values, not signParams.
        TreeMap<String,Object> treeMap = new TreeMap<>();
        treeMap.put("replaceJson",replaceJson);
        treeMap.put("timestamp",timestamp+"");
        treeMap.put("token",token);
        // The signature covers the same three strings that go into the body. timestamp and token
        // are read once and reused, because reading the clock again for the body could make the
        // signed and sent values differ.
        String signIt = SignUtils.signOfflineParams(treeMap);


        // The form carries the three signed fields, the signature under keys[data_sign] and a
        // fixed value under keys[plat]; MultipartBody.FORM sends it as multipart/form-data.
        MultipartBody requestBody = new MultipartBody.Builder()
                .addFormDataPart("replaceJson",replaceJson)
                .addFormDataPart("timestamp",timestamp+"")
                .addFormDataPart("token",token)
                .addFormDataPart("keys[data_sign]",signIt)
                .addFormDataPart("keys[plat]","YOUR_OFFLINE_PLAT_KEY")
                .setType(MultipartBody.FORM)
                .build();

        addSubscription(RetrofitClient.createService(ApiService.class)
                .uploadOfflineInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber(view) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean) o);
                    }

                    public void handleResult(ResultBean resultBean) {
                        super.onNext(resultBean);
                        switch (resultBean.getCode()) {
                            case 100:
                                // On 100 the view gets back the caller's own list, not data from
                                // the reply.
                                view.showRecords(list);
                                break;
                            // Code 300 shows the message before leaving for the login screen.
                            case 300:
                                view.showToast(resultBean.getMessage());
                                view.openActivity(NewLoginActivity.class);
                                break;
                            default:
                                view.showToast(resultBean.getMessage());
                                break;

                        }


                    }

                    // Unlike syncRecord, a failed batch upload never calls onServerUnreachable;
                    // the error goes only to the base subscriber and is printed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        e.printStackTrace();
                    }
                }));
    }
}
