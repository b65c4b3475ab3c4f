/*
 * MVP contract with an empty view and a presenter whose one added method, reload, takes no
 * arguments.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

public interface ReloadContract {
    interface ReloadView extends BaseView {
    }

    abstract class ReloadPresenter extends BasePresenter<ReloadView> {
        public abstract void reload();
    }
}
