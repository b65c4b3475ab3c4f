package com.example.fullenergy.contract;

import com.example.fullenergy.base.BasePresenter;
import com.example.fullenergy.base.BaseView;

import java.io.File;

/**
 * uploadFiles takes two File locations plus an image string and a video URL string.
 */
public interface UploadContract {
    interface UploadView extends BaseView {
    }

    abstract class UploadPresenter extends BasePresenter<UploadView> {
        public abstract void uploadFiles(File root, File camera, String image, String videoUrl);
    }
}
