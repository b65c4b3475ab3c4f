/*
 * A no-argument logout whose completion is signalled by onLoggedOut, with no result data passed
 * back.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * logout has one dedicated callback, onLoggedOut; everything else goes through BaseView.
 */
public interface LogoutContract {
    interface LogoutView extends BaseView {
        void onLoggedOut();
    }

    abstract class LogoutPresenter extends BasePresenter<LogoutView> {
        public abstract void logout();
    }
}
