package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * The view has a loading toggle and a class-based page opener; the presenter submits name, phone
 * and bid.
 */
public interface PageActionContract {
    interface PageActionView extends BaseView {
        void setLoading(boolean loading);
        void openPageView(Class<?> cls);
    }

    abstract class PageActionPresenter extends BasePresenter<PageActionView> {
        public abstract void submitForm(String name, String phone, String bid);
        public abstract void openPage(Class<?> cls);
    }
}
