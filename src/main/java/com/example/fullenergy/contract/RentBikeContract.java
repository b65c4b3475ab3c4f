/*
 * Scanning flow for a bike rental: the presenter's only input is the raw scanned string, and
 * navigateTo is the view's only dedicated output for moving on with extras.
 */
package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * The presenter takes a scanned code; the view's navigateTo receives a target class plus a Bundle.
 */
public interface RentBikeContract {
    interface RentBikeView extends BaseView {
        void navigateTo(Class<?> cls, Bundle bundle);
    }

    abstract class RentBikePresenter extends BasePresenter<RentBikeView> {
        public abstract void scanSubletCode(String code);
    }
}
