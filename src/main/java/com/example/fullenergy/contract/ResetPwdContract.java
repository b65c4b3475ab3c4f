/*
 * Abstract presenter typed to ResetPwdView through BasePresenter's generic parameter; neither
 * argument is checked at this layer, so any validation belongs to the implementation.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Empty view; submitForm takes a mobile and password and reports only through BaseView.
 */
public interface ResetPwdContract {
    interface ResetPwdView extends BaseView {
    }

    abstract class ResetPwdPresenter extends BasePresenter<ResetPwdView> {
        public abstract void submitForm(String mobile, String password);
    }
}
