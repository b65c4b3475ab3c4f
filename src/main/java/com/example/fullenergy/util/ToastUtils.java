/*
 * Shows short centered toasts through one shared Toast. The first call creates it with that call's
 * context, and later calls only replace its text and show it again.
 */
package com.example.fullenergy.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class ToastUtils {


    private static Toast toast;

    public static void show(Context context, String text) {

        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(text);
        }else{
            toast.setText(text);
        }
        toast.show();

    }
}
