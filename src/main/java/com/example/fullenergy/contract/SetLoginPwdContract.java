/*
 * Its types are separate from ResetPwdContract's despite the identical signatures, so a presenter
 * for one cannot be bound to the other's view type.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Same shape as ResetPwdContract: an empty view and a two-string submitForm.
 */
public interface SetLoginPwdContract {
    interface SetLoginPwdView extends BaseView {
    }

    abstract class SetLoginPwdPresenter extends BasePresenter<SetLoginPwdView> {
        public abstract void submitForm(String mobile, String password);
    }
}
