/*
 * Connects ForgetPwdActivity's layout views to that activity's fields and sends clicks on four of
 * them to its onViewClicked method; unbind later undoes both. The constructor looks each view up
 * by id under source and casts it to the widget type the field declares. The four clickable views
 * are also kept in private fields so that unbind can still reach them after the activity's own
 * fields are cleared. The binding must be built on the UI thread after the layout is inflated, and
 * unbind may run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled in. unbind sets this to null, and a null value is how a
     * second unbind call is detected.
     */
    private ForgetPwdActivity target;
    /**
     * These copies exist only for unbind. It nulls the target's fields first, so without them it
     * could not reach these views to remove their listeners.
     */
    private View ivReturnView;
    private View ivRegisterImgYzmView;
    private View tvForgetSmYzmView;
    private View btForgetSubmitView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if source has no view with this id. The string names the field
        // and the method for that failure's message, so a layout missing the id fails here at bind
        // time rather than later.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
        // still being handled. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same method, so the activity must choose its
                // action from the view's id.
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks are found and cast in one step and are not kept here.
        target.etForgetPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'etForgetPhone'", EditText.class);
        target.etForgetImgYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_img_yzm, "field 'etForgetImgYzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_register_img_yzm, "field 'ivRegisterImgYzm' and method 'onViewClicked'");
        target.ivRegisterImgYzm = Utils.castView(view, R.id.iv_register_img_yzm, "field 'ivRegisterImgYzm'", ImageView.class);
        ivRegisterImgYzmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etForgetSmYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_sm_yzm, "field 'etForgetSmYzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_sm_yzm, "field 'tvForgetSmYzm' and method 'onViewClicked'");
        target.tvForgetSmYzm = Utils.castView(view, R.id.tv_forget_sm_yzm, "field 'tvForgetSmYzm'", TextView.class);
        tvForgetSmYzmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_forget_submit, "field 'btForgetSubmit' and method 'onViewClicked'");
        target.btForgetSubmit = Utils.castView(view, R.id.bt_forget_submit, "field 'btForgetSubmit'", TextView.class);
        btForgetSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
        target.ivImgYzmDivide = Utils.findRequiredViewAsType(source, R.id.iv_img_yzm_divide, "field 'ivImgYzmDivide'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind fails here instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.etForgetPhone = null;
        target.etForgetImgYzm = null;
        target.ivRegisterImgYzm = null;
        target.etForgetSmYzm = null;
        target.tvForgetSmYzm = null;
        target.btForgetSubmit = null;
        target.llImgYzm = null;
        target.ivImgYzmDivide = null;

        // Each anonymous listener captures target. Removing the listeners stops these views from
        // keeping the activity alive through them.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        ivRegisterImgYzmView.setOnClickListener(null);
        ivRegisterImgYzmView = null;
        tvForgetSmYzmView.setOnClickListener(null);
        tvForgetSmYzmView = null;
        btForgetSubmitView.setOnClickListener(null);
        btForgetSubmitView = null;
    }
}
