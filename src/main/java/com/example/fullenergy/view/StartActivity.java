/*
 * Splash screen that asks the presenter to reload, then runs a countdown on the main handler
 * before opening MainActivity. countdown starts at 2, and the first run happens at once and drops
 * it to 1, which stores the push registration id if none is saved. One second later it drops to 0,
 * and one second after that to -1, which opens MainActivity and stops rescheduling. onDestroy
 * removes any pending tick.
 */
package com.example.fullenergy.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.example.fullenergy.R;
import com.example.fullenergy.contract.ReloadContract;
import com.example.fullenergy.base.BaseActivity;
import com.example.fullenergy.presenter.ServerTimePresenter;
import com.example.fullenergy.util.PrefUtils;

public class StartActivity extends BaseActivity<ReloadContract.ReloadPresenter> implements ReloadContract.ReloadView {

    @BindView(R.id.iv_start_adv)
    ImageView ivStartAdv;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    /**
     * Created in initData with no looper argument, so it uses the main thread's looper and the
     * task runs there.
     */
    Handler handler;
    private Runnable countdownTask;
    /**
     * Passed along to MainActivity when the time text is tapped.
     */
    private Bundle extras;
    /**
     * Read by onKeyDown as well as by the task, so a key only skips ahead once it has reached 0.
     */
    private int countdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        presenter = new ServerTimePresenter();
    }

    @Override
    protected void initData() {
        // The reload request goes out before the countdown starts.
        presenter.reload();
        // The time text starts hidden.
        tvStartTime.setVisibility(View.INVISIBLE);
        countdown = 2;
        handler = new Handler();
        // 每秒递减：倒数到1时保存推送注册ID，倒数结束后进入主页
        countdownTask = new Runnable() {
            @Override
            public void run() {
                countdown--;
                if (countdown == 1) {
                    String jpushId = PrefUtils.getString("JPushRegistrationID");
                    if (TextUtils.isEmpty(jpushId)) {
                        // Saved once so later launches read it from prefs; an empty value returned
                        // here keeps isEmpty true, so it is fetched again on the next launch.
                        jpushId = JPushInterface.getRegistrationID(StartActivity.this);
                        PrefUtils.putString("JPushRegistrationID", jpushId);
                    }
                } else if (countdown < 0) {
                    // Returning skips the postDelayed below, which ends the loop.
                    openActivityAndFinish(MainActivity.class);
                    return;
                }
                // Reposts itself each second; the first run came from post() with no delay.
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(countdownTask);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clz) {
        // Presenter-driven navigation tags analytics with the stored mobile, empty if none is
        // saved, before leaving.
        StatService.setUserId(StartActivity.this, PrefUtils.getString("UserMobile", ""));
        openActivityAndFinish(clz);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key once countdown is 0 or below jumps to MainActivity, and earlier keys are
        // ignored; returning false leaves the event unconsumed.
        if (countdown < 1) {
            openActivityAndFinish(MainActivity.class);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the task stops a pending tick from opening MainActivity again after an early
        // exit through onKeyDown or the click.
        handler.removeCallbacks(countdownTask);
    }

    @OnClick(R.id.tv_start_time)
    public void onViewClicked() {
        openActivity(MainActivity.class, extras);
        finish();
    }
}
