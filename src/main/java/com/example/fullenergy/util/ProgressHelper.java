/*
 * Wraps one cancelable ProgressDialog tied to the context given at construction. showProgress
 * builds a new dialog on every call, and dismissProgress closes only the latest one.
 */
package com.example.fullenergy.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度帮助类
 */

public class ProgressHelper {

    private final Context context;
    private ProgressDialog progressDialog;

    public ProgressHelper(Context context) {
        this.context = context;
    }

    /**
     * 显示进度对话框
     */
    public void showProgress(String title, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();

    }

    /**
     * 取消进度对话框
     */
    public void dismissProgress() {
        // Does nothing if showProgress was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
