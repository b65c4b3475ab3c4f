/*
 * Counts down for a set time, showing the time left in a TextView as HH:MM:SS on each tick and
 * hiding the given container when it ends. As with any CountDownTimer, the caller gives the total
 * and the tick interval and must call start.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HmsCountDownTimer extends CountDownTimer {
    private TextView textView;
    private LinearLayout container;
    private final Context context;

    public HmsCountDownTimer(Context context, LinearLayout container, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        this.context = context;
        this.textView = textView;
        this.container = container;
    }

    /**
     * 当倒计时时调用，参数表示最终倒计时结束时间减去当前倒计时时间，即剩余时间
     * */
    @Override
    public void onTick(long millisUntilFinished) {
        // Milliseconds are turned into whole seconds by dropping the remainder, so 59,999 ms left
        // shows 00:00:59.
        textView.setText(formatTime(millisUntilFinished/1000));
    }

    /**
     * 当倒计时结束时调用
     * */
    @Override
    public void onFinish() {
        container.setVisibility(View.GONE);
    }

    /***
     * 传递过来的时间单位为s，转换为HH:MM:SS并显示（HH:时；MM:分；SS:秒）
     */
    public String formatTime(long secondTime){
        long tempTime = secondTime;
        String second = tempTime % 60 < 10 ? "0" + (tempTime % 60) : (tempTime % 60)+"";
        tempTime = tempTime / 60;//剩余时间的分钟数
        String minutes = tempTime % 60 < 10 ? "0" + (tempTime % 60) : (tempTime % 60)+"";
        tempTime = tempTime / 60;//剩余时间的小时数
        // Hours are not wrapped at 24, so 90,000 seconds gives 25:00:00.
        String hours = tempTime < 10 ? "0" + tempTime : tempTime+"";
        return hours + ":" + minutes + ":" + second;
    }

}
