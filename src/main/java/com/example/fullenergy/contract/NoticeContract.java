package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

/**
 * loadNotice takes a title and showNotice receives a message string.
 */
public interface NoticeContract {
    interface NoticeView extends BaseView {
        void showNotice(String msg);
    }

    abstract class NoticePresenter extends BasePresenter<NoticeView> {
        public abstract void loadNotice(String title);
    }
}
