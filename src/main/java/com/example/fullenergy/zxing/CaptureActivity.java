/*
 * Scan screen built on the library capture activity; when the starting intent carries a true
 * isOpenFlash extra, it switches the torch on once the barcode view exists.
 */
package com.example.fullenergy.zxing;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫码界面，extra "isOpenFlash" 为 true 时打开闪光灯
 */
public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        DecoratedBarcodeView barcodeView = super.initializeContent();
        if (getIntent().getBooleanExtra("isOpenFlash", false)) {
            barcodeView.setTorchOn();
        }
        return barcodeView;
    }
}
