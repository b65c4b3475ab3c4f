/*
 * MVP contract pairing SubletView with an abstract presenter typed to it through BasePresenter.
 * The presenter declares one load method and the view one display callback.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.SubletBean;

/**
 * loadSublet takes a mobile string; showSublet receives a SubletBean.
 */
public interface SubletContract {
    interface SubletView extends BaseView {
        void showSublet(SubletBean data);
    }

    abstract class SubletPresenter extends BasePresenter<SubletView> {
        public abstract void loadSublet(String mobile);
    }
}
