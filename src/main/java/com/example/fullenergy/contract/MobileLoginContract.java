/*
 * Presenter-only contract: MobileLoginView adds nothing to BaseView, so the outcomes of openPage
 * and submitForm reach the screen through BaseView alone.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Empty view; openPage takes a target class, and submitForm a mobile and password.
 */
public interface MobileLoginContract {
    interface MobileLoginView extends BaseView {
    }

    abstract class MobileLoginPresenter extends BasePresenter<MobileLoginView> {
        public abstract void openPage(Class<?> cls);
        public abstract void submitForm(String mobile, String password);
    }
}
