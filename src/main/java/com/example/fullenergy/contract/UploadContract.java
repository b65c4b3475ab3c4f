package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

import java.io.File;

/**
 * uploadFiles takes the two ID card photos plus the real name and the ID card number.
 */
public interface UploadContract {
    interface UploadView extends BaseView {
    }

    abstract class UploadPresenter extends BasePresenter<UploadView> {
        public abstract void uploadFiles(File cardFace, File cardHand, String realName, String cardNumber);
    }
}
