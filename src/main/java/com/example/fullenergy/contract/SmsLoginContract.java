package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * loadData is keyed by tag and saveData by key; the view gets onSaved and class-plus-Bundle
 * navigation.
 */
public interface SmsLoginContract {
    interface SmsLoginView extends BaseView {
        void onSaved();
        void navigateTo(Class<?> cls, Bundle bundle);
    }

    abstract class SmsLoginPresenter extends BasePresenter<SmsLoginView> {
        public abstract void loadData(String tag);
        public abstract void saveData(String key, String value);
    }
}
