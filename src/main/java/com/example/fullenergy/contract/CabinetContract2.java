package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.UserAndCabinetResponse;

/**
 * Cabinet screen contract; the presenter's view field is typed to View2 below.
 */
public interface CabinetContract2 {
    abstract class Presenter extends BasePresenter<CabinetContract2.View2>{

        /**
         * Coordinates are passed as strings; nothing at this layer checks them as numbers.
         */
        public abstract void fetchCabinets(String latitude, String longitude);

        public abstract void fetchRecCabinets(String userLocationLati, String userLocationLongi, String mobile);
    }
    public interface View2 extends BaseView{


        void showUserAndCabinets(UserAndCabinetResponse response);

        void showRecCabinets(RecCabResponse response);

    }
}
