package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Empty view; submitForm takes a name and code and reports only through BaseView.
 */
public interface PairSubmitContract {
    interface PairSubmitView extends BaseView {
    }

    abstract class PairSubmitPresenter extends BasePresenter<PairSubmitView> {
        public abstract void submitForm(String name, String code);
    }
}
