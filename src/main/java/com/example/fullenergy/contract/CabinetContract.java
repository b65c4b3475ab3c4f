/*
 * MVP contract for one cabinet: loadCabinet takes an id string, and the bound view receives a
 * CabinetInfo through showCabinet.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CabinetInfo;

public interface CabinetContract {
    interface CabinetView extends BaseView {
        void showCabinet(CabinetInfo data);
    }

    abstract class CabinetPresenter extends BasePresenter<CabinetView> {
        public abstract void loadCabinet(String id);
    }
}
