package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * loadNotice takes a title and showNotice receives a message string.
 */
public interface SmsCodeContract {
    interface SmsCodeView extends BaseView {
        void showNotice(String msg);
    }

    abstract class SmsCodePresenter extends BasePresenter<SmsCodeView> {
        public abstract void loadNotice(String title);
    }
}
