package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.ExchageBean;
import com.example.fullenergy.greendao.ReplaceBatteryBean;

import java.util.List;

/**
 * Two list callbacks: showExchanges for ExchageBean items and showExchangeRecords for
 * ReplaceBatteryBean records; exchange takes their JSON plus such records.
 */
public interface ExchangeContract {
    interface ExchangeView extends BaseView {
        void showExchanges(List<ExchageBean> data);
        void showExchangeRecords(List<ReplaceBatteryBean> data);
    }

    abstract class ExchangePresenter extends BasePresenter<ExchangeView> {
        public abstract void loadMore();
        public abstract void loadPage(int page);
        public abstract void exchange(String replaceJson, List<ReplaceBatteryBean> list);
    }
}
