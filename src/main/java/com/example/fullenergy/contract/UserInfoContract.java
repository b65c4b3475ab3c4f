/*
 * MVP contract for user info: loadUserInfo takes no arguments, and the bound view receives a
 * UserInfoBean through showUserInfo.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.UserInfoBean;

public interface UserInfoContract {
    interface UserInfoView extends BaseView {
        void showUserInfo(UserInfoBean data);
    }
    abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
        public abstract void loadUserInfo();
    }
}
