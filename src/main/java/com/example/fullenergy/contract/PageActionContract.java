package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * The view has a password-changed callback and a class-based page opener; the presenter submits
 * the old, new and repeated password.
 */
public interface PageActionContract {
    interface PageActionView extends BaseView {
        void onPasswordChanged(boolean changed);
        void openPageView(Class<?> cls);
    }

    abstract class PageActionPresenter extends BasePresenter<PageActionView> {
        public abstract void submitForm(String oldPass, String newPass, String confirmPass);
        public abstract void openPage(Class<?> cls);
    }
}
