/*
 * MVP contract with an empty view; submitForm takes three strings: oldPass, pass and cPass.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

public interface SubmitContract {
    interface SubmitView extends BaseView {
    }

    abstract class SubmitPresenter extends BasePresenter<SubmitView> {
        public abstract void submitForm(String oldPass, String pass, String cPass);
    }
}
