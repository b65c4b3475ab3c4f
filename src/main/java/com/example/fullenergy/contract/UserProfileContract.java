package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.UserInfoBean;

/**
 * saveField takes only a value with no field name; updateField is the only method that takes a
 * field.
 */
public interface UserProfileContract {
    interface UserProfileView extends BaseView {
        void showUserInfo(UserInfoBean userInfo);
        void showField(String field);
        void showError(String msg);
    }

    abstract class UserProfilePresenter extends BasePresenter<UserProfileView> {
        public abstract void loadUserInfo();
        public abstract void updateField(String field);
        public abstract void saveField(String value);
        public abstract void openPage(Class<?> cls);
    }
}
