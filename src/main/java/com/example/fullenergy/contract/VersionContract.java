/*
 * MVP contract for version checks: checkVersion takes no arguments, and the bound view receives a
 * VersionBean through showVersion.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.VersionBean;

public interface VersionContract {
    interface VersionView extends BaseView {
        void showVersion(VersionBean versionBean);
    }

    abstract class VersionPresenter extends BasePresenter<VersionView> {
        public abstract void checkVersion();
    }
}
