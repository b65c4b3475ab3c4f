/*
 * MVP contract for real-name data: loadRealName takes no arguments, and the bound view receives a
 * RenZhengBean through showRealName.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.RenZhengBean;

public interface RealNameContract {
    interface RealNameView extends BaseView {
        void showRealName(RenZhengBean data);
    }

    abstract class RealNamePresenter extends BasePresenter<RealNameView> {
        public abstract void loadRealName();
    }
}
