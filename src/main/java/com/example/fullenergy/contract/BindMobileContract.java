package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Combines path-based navigation with a name, phone and msg form; onDone and showMessage are its
 * other callbacks.
 */
public interface BindMobileContract {
    interface BindMobileView extends BaseView {
        void showMessage(String msg);
        void navigateTo(Class<?> cls, Bundle args);
        void onDone();
    }

    abstract class BindMobilePresenter extends BasePresenter<BindMobileView> {
        public abstract void navigateByPath(String path);
        public abstract void submitForm(String name, String phone, String msg);
    }
}
