package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * verifyPair takes bid then cid; results reach only BaseView.
 */
public interface PairVerifyContract {
    interface PairVerifyView extends BaseView {
    }

    abstract class PairVerifyPresenter extends BasePresenter<PairVerifyView> {
        public abstract void verifyPair(String bid, String cid);
    }
}
