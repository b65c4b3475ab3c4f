package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.greendao.ReplaceBatteryBean;

import java.util.List;

/**
 * Syncs greendao ReplaceBatteryBean records for a battery id in single or list form; view
 * callbacks carry an id alongside each result.
 */
public interface OfflineSyncContract {
    interface OfflineSyncView extends BaseView {
        void showCheckResult(String id, CheckOfflineBean data);
        void showRecord(String id, ReplaceBatteryBean data);
        void showRecords(List<ReplaceBatteryBean> data);
        void onRecordRemoved(String id, ReplaceBatteryBean bean);
    }

    abstract class OfflineSyncPresenter extends BasePresenter<OfflineSyncView> {
        public abstract void syncRecords(String batteryId, List<ReplaceBatteryBean> list);
        public abstract void syncRecord(String batteryId, ReplaceBatteryBean bean);
    }
}
