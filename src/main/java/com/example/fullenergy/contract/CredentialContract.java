package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Empty view; submitForm takes only a card number and card password.
 */
public interface CredentialContract {
    interface CredentialView extends BaseView {
    }

    abstract class CredentialPresenter extends BasePresenter<CredentialView> {
        public abstract void submitForm(String cardNumber, String cardPass);
    }
}
