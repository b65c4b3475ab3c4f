/*
 * MVP contract for a single card: loadCard takes an id string, and the bound view receives a
 * CardInfoBean through showCard.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CardInfoBean;

public interface CardContract {
    interface CardView extends BaseView {
        void showCard(CardInfoBean data);
    }

    abstract class CardPresenter extends BasePresenter<CardView> {
        public abstract void loadCard(String id);
    }
}
