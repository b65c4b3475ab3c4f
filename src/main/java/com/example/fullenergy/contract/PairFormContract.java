package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * Same shape as PairSubmitContract: an empty view and a two-string submitForm.
 */
public interface PairFormContract {
    interface PairFormView extends BaseView {
    }

    abstract class PairFormPresenter extends BasePresenter<PairFormView> {
        public abstract void submitForm(String name, String code);
    }
}
