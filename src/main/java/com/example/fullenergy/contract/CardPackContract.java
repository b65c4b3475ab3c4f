package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CardPackResponse;

import java.util.List;

/**
 * Keyed by a flag string; the view receives CardPackResponse.ListsBean items, matching
 * CardPackListContract's shape.
 */
public interface CardPackContract {
    interface CardPackView extends BaseView {
        void showCardPacks(List<CardPackResponse.ListsBean> cardPackLists);
    }

    abstract class CardPackPresenter extends BasePresenter<CardPackView> {
        public abstract void loadCardPack(String flag);
    }
}
