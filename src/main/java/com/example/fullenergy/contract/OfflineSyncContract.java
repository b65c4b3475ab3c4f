package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CheckOfflineBean;
import com.example.fullenergy.greendao.ReplaceBatteryBean;

import java.util.List;

/**
 * Syncs greendao ReplaceBatteryBean records, one with its decoded offline data or a list with its
 * JSON; view callbacks carry the decoded offline data alongside each result.
 */
public interface OfflineSyncContract {
    interface OfflineSyncView extends BaseView {
        void showCheckResult(String offlineData, CheckOfflineBean data);
        void showRecord(String offlineData, ReplaceBatteryBean data);
        void showRecords(List<ReplaceBatteryBean> data);
        void onServerUnreachable(String offlineData, ReplaceBatteryBean bean);
    }

    abstract class OfflineSyncPresenter extends BasePresenter<OfflineSyncView> {
        public abstract void syncRecords(String replaceJson, List<ReplaceBatteryBean> list);
        public abstract void syncRecord(String offlineData, ReplaceBatteryBean bean);
    }
}
