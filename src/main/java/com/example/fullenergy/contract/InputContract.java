package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * submit takes a battery id; the view hears of the bound battery, with or without the server's
 * notice.
 */
public interface InputContract {
    interface InputView extends BaseView {
        void onBatteryBound(String batteryId);
        void showResult(String notice, String batteryId);
    }

    abstract class InputPresenter extends BasePresenter<InputView> {
        public abstract void submit(String batteryId);
    }
}
