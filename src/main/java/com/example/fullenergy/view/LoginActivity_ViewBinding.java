/*
 * Connects LoginActivity's six layout views to its fields and sends clicks on four of them to the
 * single onViewClicked method. The constructor looks each view up by id under source, casts it to
 * the field's type, and for clickable views also keeps the view so unbind can detach its listener.
 * unbind clears the activity's fields, then those listeners, and a second call throws.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private LoginActivity target;
    /**
     * Held here because unbind nulls target.ivReturn before it removes the listener.
     */
    private View ivReturnView;
    private View tvForgetPwdView;
    private View btLoginSubmitView;
    private View tvRegisterView;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the layout has no iv_return under source, so a
        // layout change that drops an id shows up when the screen opens.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        ivReturnView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap on login reaches attemptLogin once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards here, and LoginActivity's switch on the view id
                // picks the action.
                target.onViewClicked(p0);
            }
        });
        // The two input fields take no clicks, so no listener is set and no separate reference is
        // kept.
        target.etLoginAdmin = Utils.findRequiredViewAsType(source, R.id.et_login_admin, "field 'etLoginAdmin'", EditText.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login_submit, "field 'btLoginSubmit' and method 'onViewClicked'");
        target.btLoginSubmit = Utils.castView(view, R.id.bt_login_submit, "field 'btLoginSubmit'", TextView.class);
        btLoginSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against double unbind; without it, the second call would hit the nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets so that the guard above trips even if a later step
        // throws.
        this.target = null;

        target.ivReturn = null;
        target.etLoginAdmin = null;
        target.etLoginPwd = null;
        target.tvForgetPwd = null;
        target.btLoginSubmit = null;
        target.tvRegister = null;

        // The anonymous listeners capture target, so removing them lets the finished activity be
        // freed even while these views are still referenced.
        ivReturnView.setOnClickListener(null);
        ivReturnView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;
        btLoginSubmitView.setOnClickListener(null);
        btLoginSubmitView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
    }
}
