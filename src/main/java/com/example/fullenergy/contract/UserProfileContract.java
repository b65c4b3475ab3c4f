package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.UserInfoBean;

/**
 * updateAvatar and updateSex send one value each; on success the view gets that value back
 * through showAvatar or showSex.
 */
public interface UserProfileContract {
    interface UserProfileView extends BaseView {
        void showUserInfo(UserInfoBean userInfo);
        void showAvatar(String avatar);
        void showSex(String sex);
    }

    abstract class UserProfilePresenter extends BasePresenter<UserProfileView> {
        public abstract void loadUserInfo();
        public abstract void updateAvatar(String avatar);
        public abstract void updateSex(String sex);
        public abstract void openPage(Class<?> cls);
    }
}
