/*
 * MVP contract whose abstract presenter is typed to CardListView through BasePresenter, so an
 * implementation reports to that view. The caller drives paging through the two load methods.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CardInfoBean;

import java.util.List;

/**
 * Paged CardInfoBean list: loadMore and loadPage(int) share the one showCards callback.
 */
public interface CardListContract {
    interface CardListView extends BaseView {
        void showCards(List<CardInfoBean> data);
    }

    abstract class CardListPresenter extends BasePresenter<CardListView> {
        public abstract void loadMore();
        public abstract void loadPage(int page);
    }
}
