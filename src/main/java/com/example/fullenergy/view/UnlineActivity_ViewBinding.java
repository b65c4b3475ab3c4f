/*
 * Butter Knife binding for UnlineActivity. The constructor resolves each view id in the source
 * into the activity's fields. Only the return and service views get debouncing click listeners
 * that call onViewClicked, and those two views are kept here so unbind can remove their listeners
 * after clearing the activity fields. A second unbind throws, because target is already null.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class UnlineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks released bindings.
   */
  private UnlineActivity target;

  private View ivReturnView;
  private View tvCallServerView;

  @UiThread
  public UnlineActivity_ViewBinding(final UnlineActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the description string naming the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener drops clicks that arrive before its main-thread re-enable, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have no click handler, so lookup and cast happen together in
    // findRequiredViewAsType.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvUnlineCode = Utils.findRequiredViewAsType(source, R.id.tv_unline_code, "field 'tvUnlineCode'", TextView.class);
    target.llShowCode = Utils.findRequiredViewAsType(source, R.id.ll_show_code, "field 'llShowCode'", LinearLayout.class);
    target.llShowFail = Utils.findRequiredViewAsType(source, R.id.ll_show_fail, "field 'llShowFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_call_server, "field 'tvCallServer' and method 'onViewClicked'");
    target.tvCallServer = Utils.castView(view, R.id.tv_call_server, "field 'tvCallServer'", TextView.class);
    tvCallServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'tvErrorMsg'", TextView.class);
    target.tvUnExchange = Utils.findRequiredViewAsType(source, R.id.tv_un_exchange, "field 'tvUnExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlineActivity target = this.target;
    // A second unbind fails here instead of reaching the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvUnlineCode = null;
    target.llShowCode = null;
    target.llShowFail = null;
    target.tvCallServer = null;
    target.tvErrorMsg = null;
    target.tvUnExchange = null;

    // The stored views are used because the activity fields were just set to null.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvCallServerView.setOnClickListener(null);
    tvCallServerView = null;
  }
}
