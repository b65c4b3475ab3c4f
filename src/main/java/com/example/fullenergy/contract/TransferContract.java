package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Empty view; openPage takes a target class, and submitForm a name and phone.
 */
public interface TransferContract {
    interface TransferView extends BaseView {
    }

    abstract class TransferPresenter extends BasePresenter<TransferView> {
        public abstract void openPage(Class<?> cls);
        public abstract void submitForm(String name, String phone);
    }
}
