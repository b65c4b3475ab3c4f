package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * verifyPair takes bid then cid; results reach only BaseView.
 */
public interface PasswordLoginContract {
    interface PasswordLoginView extends BaseView {
    }

    abstract class PasswordLoginPresenter extends BasePresenter<PasswordLoginView> {
        public abstract void verifyPair(String bid, String cid);
    }
}
