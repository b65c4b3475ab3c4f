package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * refresh has one dedicated callback, onRefreshed; everything else goes through BaseView.
 */
public interface LogoutContract {
    interface LogoutView extends BaseView {
        void onRefreshed();
    }

    abstract class LogoutPresenter extends BasePresenter<LogoutView> {
        public abstract void refresh();
    }
}
