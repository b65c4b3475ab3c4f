package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.BuyResponse;

import java.util.List;

/**
 * loadMore plus loadPage(int) for paging; both share showBuyList, which takes BuyResponse.DataBean
 * items.
 */
public interface BuyListContract {
    interface BuyListView extends BaseView {
        void showBuyList(List<BuyResponse.DataBean> data);
    }

    abstract class BuyListPresenter extends BasePresenter<BuyListView> {
        public abstract void loadMore();
        public abstract void loadPage(int page);
    }
}
