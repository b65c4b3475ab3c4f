package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * submit takes a name and showResult receives the same name back.
 */
public interface ConfirmContract {
    interface ConfirmView extends BaseView {
        void showResult(String name);
    }

    abstract class ConfirmPresenter extends BasePresenter<ConfirmView> {
        public abstract void submit(String name);
    }
}
