package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Empty view; submitForm takes a name and code and reports only through BaseView.
 */
public interface ResetPwdContract {
    interface ResetPwdView extends BaseView {
    }

    abstract class ResetPwdPresenter extends BasePresenter<ResetPwdView> {
        public abstract void submitForm(String name, String code);
    }
}
