/*
 * MVP contract for a card-pack list: loadCardPack takes a flag string, and the bound view receives
 * nested CardPackResponse.ListsBean items through showCardPacks.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CardPackResponse;

import java.util.List;

public interface CardPackListContract {
    interface CardPackListView extends BaseView {
        void showCardPacks(List<CardPackResponse.ListsBean> data);
    }

    abstract class CardPackListPresenter extends BasePresenter<CardPackListView> {
        public abstract void loadCardPack(String flag);
    }
}
