/*
 * Shows the not-yet-rented screen and, when its scan label is tapped, starts a QR-only scan
 * through the zxing IntentIntegrator using the app's own CaptureActivity. The scan is started on
 * the host activity rather than the fragment, so the result returns to that activity under request
 * code 0x2004 and this fragment never receives it. The presenter is an EmptyPresenter, and the two
 * view methods only forward toasts and activity launches to the BaseFragment helpers.
 */
package com.example.fullenergy.fragment;

import android.os.Bundle;
import android.view.View;

import com.example.fullenergy.R;
import com.example.fullenergy.base.BaseFragment;
import com.example.fullenergy.contract.PlainContract;
import com.example.fullenergy.presenter.EmptyPresenter;
import com.example.fullenergy.zxing.CaptureActivity;
import com.google.zxing.integration.android.IntentIntegrator;

/**
 * 未租车：扫描商家租车二维码，结果由 RentBikeActivity.onActivityResult(0x2004) 处理
 */
public class UnRentFragment extends BaseFragment<PlainContract.PlainPresenter> implements PlainContract.PlainView {

    /**
     * The argument bundle is empty, so callers pass nothing in.
     */
    public static UnRentFragment newInstance() {
        Bundle args = new Bundle();
        UnRentFragment fragment = new UnRentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_un_rent;
    }

    @Override
    protected void initViews() {
        presenter = new EmptyPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getRootView().findViewById(R.id.tv_scan_sublet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanner();
            }
        });
    }

    private void openScanner() {
        // The activity starts the scan so that its onActivityResult gets the result.
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("扫描商家租车二维码");
        // This request code must equal the value the host activity checks in onActivityResult; if
        // one changes without the other, the scan result is never handled.
        integrator.setRequestCode(0x2004);
        integrator.addExtra("isOpenFlash", true);
        // The boolean extra isOpenFlash is set to true and goes to CaptureActivity along with the
        // prompt and the QR-only format.
        integrator.setCaptureActivity(CaptureActivity.class).initiateScan();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void openActivity(Class<?> clz) {
        launchActivity(clz);
    }
}
