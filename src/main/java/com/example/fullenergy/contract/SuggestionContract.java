package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.SuggestionBean;

import java.util.List;

/**
 * onSubmitted is declared separately from showSuggestions: loadPage reports through the one and
 * submitSuggestion through the other.
 */
public interface SuggestionContract {
    interface SuggestionView extends BaseView {
        void showSuggestions(List<SuggestionBean> data);
        void onSubmitted();
    }

    abstract class SuggestionPresenter extends BasePresenter<SuggestionView> {
        public abstract void loadPage(int page);
        public abstract void submitSuggestion(String typeId, String content);
    }
}
