/*
 * Butter Knife binding for BindMobileActivity. The constructor finds the five views in source,
 * stores them in the activity's fields, and wires the return, send-code and submit views to
 * onViewClicked through debouncing listeners. unbind nulls those fields and detaches the three
 * listeners, and it may run only once.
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

public class BindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind tests.
   */
  private BindMobileActivity target;

  /**
   * Kept so unbind can remove this view's click listener after the activity field is cleared.
   */
  private View ivReturnView;

  private View tvGetSmYzmView;

  private View tvSubmitView;

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source. The message names both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two input boxes take no clicks, so they are found and cast in a single call.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etSmCode = Utils.findRequiredViewAsType(source, R.id.et_sm_code, "field 'etSmCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sm_yzm, "field 'tvGetSmYzm' and method 'onViewClicked'");
    target.tvGetSmYzm = Utils.castView(view, R.id.tv_get_sm_yzm, "field 'tvGetSmYzm'", TextView.class);
    tvGetSmYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    BindMobileActivity target = this.target;
    // A second unbind reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etMobile = null;
    target.etSmCode = null;
    target.tvGetSmYzm = null;
    target.tvSubmit = null;

    // Detaching each listener releases the activity reference held by its anonymous listener.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvGetSmYzmView.setOnClickListener(null);
    tvGetSmYzmView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
