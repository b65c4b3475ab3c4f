package com.example.fullenergy.contract;

import android.os.Bundle;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.UserInfoBean;
import com.example.fullenergy.bean.VersionBean;

/**
 * Contract for the main screen. Presenter is typed to View, so presenter code reaches these
 * callbacks through the inherited view field.
 */
public interface MainContract {

    abstract class Presenter extends BasePresenter<MainContract.View>{

        public abstract void loadUserInfo(boolean showInfo);

        public abstract void uploadVersion();

        public abstract void checkVersion();

        public abstract void submitCabinetToken(String cabinetId, String token);
    }

    interface View extends BaseView{

        void showVersion(VersionBean versionBean);

        void showUserInfo(UserInfoBean bean);

        void resetView();

        void navigateTo(Class<?> cls, Bundle bundle);
    }
}
