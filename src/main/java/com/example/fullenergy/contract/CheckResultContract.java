/*
 * Abstract presenter bound to CheckResultView through BasePresenter's type parameter; the two
 * checks are independent, each with its own pair of outcome callbacks.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * checkBindResult reports through onSuccess, onFailure and showMessage; checkSubletResult
 * through onSubletConfirmed and onSubletPending.
 */
public interface CheckResultContract {
    interface CheckResultView extends BaseView {
        void showMessage(String msg);
        void onSuccess();
        void onFailure();
        void onSubletConfirmed();
        void onSubletPending();
    }

    abstract class CheckResultPresenter extends BasePresenter<CheckResultView> {
        /**
         * type and businessId are both passed as strings, and nothing at this layer checks them.
         */
        public abstract void checkBindResult(String type, String businessId);
        public abstract void checkSubletResult();
    }
}
