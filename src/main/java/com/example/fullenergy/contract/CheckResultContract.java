package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * The view has separate loading, success, failure and completion callbacks plus a message;
 * submitForm and refresh share them.
 */
public interface CheckResultContract {
    interface CheckResultView extends BaseView {
        void showMessage(String msg);
        void onSuccess();
        void onFailure();
        void onLoading();
        void onComplete();
    }

    abstract class CheckResultPresenter extends BasePresenter<CheckResultView> {
        public abstract void submitForm(String name, String phone);
        public abstract void refresh();
    }
}
