package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * refresh has one dedicated callback, onRefreshed; everything else goes through BaseView.
 */
public interface RefreshContract {
    interface RefreshView extends BaseView {
        void onRefreshed();
    }

    abstract class RefreshPresenter extends BasePresenter<RefreshView> {
        public abstract void refresh();
    }
}
