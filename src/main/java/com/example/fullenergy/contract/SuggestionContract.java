package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.SuggestionBean;

import java.util.List;

/**
 * onEmpty is declared separately from showSuggestions, so a view must implement both for loadPage
 * and search.
 */
public interface SuggestionContract {
    interface SuggestionView extends BaseView {
        void showSuggestions(List<SuggestionBean> data);
        void onEmpty();
    }

    abstract class SuggestionPresenter extends BasePresenter<SuggestionView> {
        public abstract void loadPage(int page);
        public abstract void search(String key, String value);
    }
}
