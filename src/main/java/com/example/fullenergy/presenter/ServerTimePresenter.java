/*
 * Fetches the server time and stores how far the phone clock is off, in milliseconds, under
 * CheckTime. The signing presenters subtract that value from System.currentTimeMillis to build
 * their timestamps. Any reply code other than 100 opens MainActivity, and a failed request opens
 * the login screen.
 */
package com.example.fullenergy.presenter;

import com.example.fullenergy.bean.ResultBean;
import com.example.fullenergy.bean.SysTimeBean;
import com.example.fullenergy.contract.ReloadContract;
import com.example.fullenergy.http.ApiService;
import com.example.fullenergy.http.ProgressDialogSubscriber;
import com.example.fullenergy.http.RetrofitClient;
import com.example.fullenergy.util.PrefUtils;
import com.example.fullenergy.view.MainActivity;
import com.example.fullenergy.view.NewLoginActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServerTimePresenter extends ReloadContract.ReloadPresenter {

    @Override
    public void reload() {

            addSubscription(RetrofitClient.createService(ApiService.class)
                    .getTimestamp()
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
                                    // The payload is cast to SysTimeBean. Its timestamp is
                                    // compared with the phone time taken just after the reply
                                    // arrives, so the two must be in the same unit as
                                    // currentTimeMillis.
                                    SysTimeBean timeBean = (SysTimeBean) resultBean.getData();
                                    long serverTime = timeBean.getTimestamp();
                                    long phoneTime = System.currentTimeMillis();
                                    // offset is positive when the phone runs ahead. For example,
                                    // phone 1,000,090,000 and server 1,000,000,000 give 90,000,
                                    // which passes the limit and is stored, and callers then send
                                    // now - 90,000. A phone 90,000 behind stores -90,000, and
                                    // subtracting it adds the time back.
                                    long offset = phoneTime - serverTime;
                                    // 与服务器时间相差超过一分钟时保存偏差
                                    long getOffset = Math.abs(offset);
                                    // An offset of 60,000 ms or less counts as none, and clears an
                                    // offset stored before the phone clock was corrected.
                                    if (getOffset > 60 * 1000) {
                                        PrefUtils.putLong("CheckTime", offset);
                                    } else {
                                        PrefUtils.putLong("CheckTime", 0L);
                                    }
                                    break;
                                default:
                                    // On any non-100 code nothing is written, so an earlier
                                    // CheckTime value stays in use.
                                    view.openActivity(MainActivity.class);
                                    break;
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            e.printStackTrace();
                            // A failed time request sends the user to the login screen and leaves
                            // CheckTime unchanged.
                            view.openActivity(NewLoginActivity.class);
                        }
                    }));

    }

}
