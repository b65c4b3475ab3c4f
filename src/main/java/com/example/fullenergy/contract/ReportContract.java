package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * report takes title as an int, unlike the string msg and phone.
 */
public interface ReportContract {
    interface ReportView extends BaseView {
        void onFinished();
    }

    abstract class ReportPresenter extends BasePresenter<ReportView> {
        public abstract void report(int title, String msg, String phone);
    }
}
