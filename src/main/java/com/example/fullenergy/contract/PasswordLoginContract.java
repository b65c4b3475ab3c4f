/*
 * Both arguments are plain strings; this layer does no checking of the account format or the
 * password, leaving that to the implementation.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * login takes the account then the password; results reach only BaseView.
 */
public interface PasswordLoginContract {
    interface PasswordLoginView extends BaseView {
    }

    abstract class PasswordLoginPresenter extends BasePresenter<PasswordLoginView> {
        public abstract void login(String account, String password);
    }
}
