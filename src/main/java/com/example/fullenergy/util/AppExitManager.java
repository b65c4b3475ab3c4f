/*
 * Keeps a process-wide set of activities so that exitApp can finish every registered one and then
 * kill the process. An activity enters the set only through addActivity and leaves it only through
 * removeActivity.
 */
package com.example.fullenergy.util;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用退出管理类
 */

public class AppExitManager {

    private static AppExitManager instance;
    /**
     * Created lazily on the first add, so it stays null until some activity registers; being a
     * HashSet, it ignores a duplicate add.
     */
    private Set<Activity> activities;

    public static synchronized AppExitManager getInstance() {
        if (instance == null) {
            instance = new AppExitManager();
        }
        return instance;
    }

    //添加Activity到集合
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    //从集合中移除Activity
    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    //销毁所有的Activity并结束进程
    public void exitApp() {
        if (activities != null) {
            synchronized (activities) {
                for (Activity activity : activities) {
                    activity.finish();
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
