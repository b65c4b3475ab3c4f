/*
 * Reports a click as fast when it comes within 500 ms of the previous call. Every call resets the
 * reference time, so taps 400 ms apart all count as fast.
 */
package com.example.fullenergy.util;

/**
 * 按钮防抖
 */

public class ClickGuard {

    private static long lastClickTime;  //上次点击的时间

    public static synchronized boolean isFastClick() {
        boolean isFastClick;
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= 500) {
            isFastClick = true;           //快速点击返回true
        } else {
            isFastClick = false;
        }
        lastClickTime = time;
        return isFastClick;
    }
}
