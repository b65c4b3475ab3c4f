/*
 * Connects LoginPwFragment's fields to the inflated layout. The constructor finds the four
 * required views by id, casts them and sets them on the fragment. Clicks on the login button and
 * the eye icon go through debouncing listeners to onViewClicked. unbind undoes this by clearing
 * the fragment's fields and both listeners. It can run only once: a second call finds target null
 * and throws.
 */
package com.example.fullenergy.fragment;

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

public class LoginPwFragment_ViewBinding implements Unbinder {
  private LoginPwFragment target;

  /**
   * The raw views are kept so unbind can still remove their listeners after the fragment's fields
   * are cleared.
   */
  private View btGetSmView;
  private View ivOpenPwdView;

  @UiThread
  public LoginPwFragment_ViewBinding(final LoginPwFragment target, View source) {
    this.target = target;

    View view;
    target.etLoginAdmin = Utils.findRequiredViewAsType(source, R.id.et_login_admin, "field 'etLoginAdmin'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // Found as a plain View first, so the same object can be cast for the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.bt_get_sm, "field 'btGetSm' and method 'onViewClicked'");
    target.btGetSm = Utils.castView(view, R.id.bt_get_sm, "field 'btGetSm'", TextView.class);
    btGetSmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    ivOpenPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is set to null, and the null check
    // guards against a second unbind.
    LoginPwFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginAdmin = null;
    target.etLoginPwd = null;
    target.btGetSm = null;
    target.ivOpenPwd = null;

    // Removing the listeners stops later clicks from calling into a fragment whose fields are
    // already null.
    btGetSmView.setOnClickListener(null);
    btGetSmView = null;
    ivOpenPwdView.setOnClickListener(null);
    ivOpenPwdView = null;
  }
}
