/*
 * Connects LoginSmFragment's fields to the inflated layout. The constructor finds the phone field,
 * the clear icon and the get-code button, casts them and sets them on the fragment. Clicks on the
 * icon and the button go through debouncing listeners to onViewClicked. unbind clears the three
 * fields and both listeners. A second call throws because target is already null.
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

public class LoginSmFragment_ViewBinding implements Unbinder {
  private LoginSmFragment target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * fragment's fields are set to null.
   */
  private View ivCleanEtView;
  private View btGetSmView;

  @UiThread
  public LoginSmFragment_ViewBinding(final LoginSmFragment target, View source) {
    this.target = target;

    View view;
    target.etLoginAdmin = Utils.findRequiredViewAsType(source, R.id.et_login_admin, "field 'etLoginAdmin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_et, "field 'ivCleanEt' and method 'onViewClicked'");
    target.ivCleanEt = Utils.castView(view, R.id.iv_clean_et, "field 'ivCleanEt'", ImageView.class);
    ivCleanEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same local view is reused, so the icon's listener must already be set before this lookup
    // replaces it.
    view = Utils.findRequiredView(source, R.id.bt_get_sm, "field 'btGetSm' and method 'onViewClicked'");
    target.btGetSm = Utils.castView(view, R.id.bt_get_sm, "field 'btGetSm'", TextView.class);
    btGetSmView = view;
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
    // Copied to a local variable before this.target is cleared, so the fragment's fields can still
    // be set to null.
    LoginSmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginAdmin = null;
    target.ivCleanEt = null;
    target.btGetSm = null;

    // Without this, a click after unbind would reach onViewClicked on a fragment whose fields are
    // null.
    ivCleanEtView.setOnClickListener(null);
    ivCleanEtView = null;
    btGetSmView.setOnClickListener(null);
    btGetSmView = null;
  }
}
