package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * submit takes raw content; the view can show a plain message or a titled value.
 */
public interface InputContract {
    interface InputView extends BaseView {
        void showMessage(String msg);
        void showResult(String title, String value);
    }

    abstract class InputPresenter extends BasePresenter<InputView> {
        public abstract void submit(String content);
    }
}
