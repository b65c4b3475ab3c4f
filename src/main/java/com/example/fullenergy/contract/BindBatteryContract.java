/*
 * MVP contract for bound-battery info: the presenter loads with no arguments and passes the nested
 * UserInfoBean.BindBatteryBean to showBindBattery.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.UserInfoBean;

public interface BindBatteryContract {
    interface BindBatteryView extends BaseView {
        void showBindBattery(UserInfoBean.BindBatteryBean data);
    }
    abstract class BindBatteryPresenter extends BasePresenter<BindBatteryView> {
        public abstract void loadBindInfo();
    }
}
