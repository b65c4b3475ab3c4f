/*
 * Couples MapFragment, which implements View and creates a CabinetPresenter, with the abstract
 * Presenter; results come back through the two show methods as UserAndCabinetResponse or
 * RecCabResponse.
 */
package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;
import com.example.fullenergy.bean.RecCabResponse;
import com.example.fullenergy.bean.UserAndCabinetResponse;

/**
 * Cabinet screen contract; the presenter's view field is typed to View below.
 */
public interface CabinetMapContract {
    abstract class Presenter extends BasePresenter<CabinetMapContract.View>{

        /**
         * Coordinates are passed as strings; nothing at this layer checks them as numbers.
         */
        public abstract void fetchRecCabinets(String latitude, String longitude);

        /**
         * MapFragment passes an empty string as cityCode in every call it makes.
         */
        public abstract void fetchUserAndCabinets(String latitude, String longitude, String cityCode);
    }
    public interface View extends BaseView{


        /**
         * MapFragment answers by reposting the response on EventBus and redrawing its markers.
         */
        void showUserAndCabinets(UserAndCabinetResponse response);

        void showRecCabinets(RecCabResponse response);

    }
}
