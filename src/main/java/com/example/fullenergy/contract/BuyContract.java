/*
 * MVP contract for purchases: the presenter loads and submits by type string and loads reminders
 * by business id. The view shows a BuyBikeBean, a RemindBean with an id, or detail arguments in a
 * Bundle.
 */
package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.BuyBikeBean;
import com.example.fullenergy.bean.RemindBean;

public interface BuyContract {
    interface BuyView extends BaseView {
        void showDetail(Bundle args);
        void showBuyBike(BuyBikeBean data);
        void showRemind(RemindBean remind, String id);
    }

    abstract class BuyPresenter extends BasePresenter<BuyView> {
        public abstract void loadBuy(String type);
        public abstract void submitBuy(String type, String businessId);
        public abstract void loadRemind(String businessId);
    }
}
