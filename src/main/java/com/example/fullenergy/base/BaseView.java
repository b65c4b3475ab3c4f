/*
 * View contract adding a toast and activity launch to ProgressView's methods.
 */
package com.example.fullenergy.base;

import com.example.fullenergy.http.ProgressView;

public interface BaseView extends ProgressView {

    void showToast(String msg);
    void openActivity(Class<?> cls);
}
