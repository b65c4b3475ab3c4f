/*
 * Empty MVP contract pairing PlainView with a presenter typed to it; neither adds any methods.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

public interface PlainContract {
    interface PlainView extends BaseView {
    }

    abstract class PlainPresenter extends BasePresenter<PlainView> {
    }
}
