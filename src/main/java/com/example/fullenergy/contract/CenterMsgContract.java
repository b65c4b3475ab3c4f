package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.CenterMsgResponse;

import java.util.List;

/**
 * Message list contract: loadMore and loadPage(int) share the one showMessages callback taking
 * CenterMsgResponse.DataBean items.
 */
public interface CenterMsgContract {
    interface CenterMsgView extends BaseView {
        void showMessages(List<CenterMsgResponse.DataBean> data);
    }

    abstract class CenterMsgPresenter extends BasePresenter<CenterMsgView> {
        public abstract void loadMore();
        public abstract void loadPage(int page);
        public abstract void dealCancelApply(String id, int action);
    }
}
