package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * report takes the reason as an int, unlike the string battery id and remark.
 */
public interface ReportContract {
    interface ReportView extends BaseView {
        void onFinished();
    }

    abstract class ReportPresenter extends BasePresenter<ReportView> {
        public abstract void report(int reason, String batteryId, String remark);
    }
}
