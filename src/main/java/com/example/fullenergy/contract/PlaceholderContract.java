/*
 * Empty MVP contract: neither the view nor the presenter declares anything beyond BaseView and
 * BasePresenter.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

public interface PlaceholderContract {
    interface PlaceholderView extends BaseView {
    }

    abstract class PlaceholderPresenter extends BasePresenter<PlaceholderView> {
    }
}
