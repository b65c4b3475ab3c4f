package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * submit takes a code string and showResult also receives a code string.
 */
public interface ConfirmContract {
    interface ConfirmView extends BaseView {
        void showResult(String code);
    }

    abstract class ConfirmPresenter extends BasePresenter<ConfirmView> {
        public abstract void submit(String code);
    }
}
