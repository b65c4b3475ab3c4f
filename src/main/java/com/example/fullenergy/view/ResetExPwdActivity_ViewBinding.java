/*
 * Binds ResetExPwdActivity's nine view fields from the inflated source. It attaches debouncing
 * listeners to the back, submit and forgot-password views, all of which call onViewClicked. Those
 * three views are also kept here so that unbind can remove their listeners after nulling the
 * target's fields. unbind clears target last, so a second call throws IllegalStateException.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class ResetExPwdActivity_ViewBinding implements Unbinder {
  private ResetExPwdActivity target;

  /**
   * One field per clickable view, because these are the only listeners unbind has to detach.
   */
  private View ivReturnView;
  private View tvResetSubmitView;
  private View tvForgetExPwdView;

  @UiThread
  public ResetExPwdActivity_ViewBinding(final ResetExPwdActivity target, View source) {
    this.target = target;

    View view;
    // The error text names the field and onViewClicked so that a missing id in the layout is easy
    // to trace.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.etOldExPwd = Utils.findRequiredViewAsType(source, R.id.et_old_ex_pwd, "field 'etOldExPwd'", EditText.class);
    target.etNewExPwd = Utils.findRequiredViewAsType(source, R.id.et_new_ex_pwd, "field 'etNewExPwd'", EditText.class);
    target.etNewAgain = Utils.findRequiredViewAsType(source, R.id.et_new_again, "field 'etNewAgain'", EditText.class);
    // The submit TextView gets both a listener here and the background changes made by the
    // TextWatcher in ResetExPwdActivity.
    view = Utils.findRequiredView(source, R.id.tv_reset_submit, "field 'tvResetSubmit' and method 'onViewClicked'");
    target.tvResetSubmit = Utils.castView(view, R.id.tv_reset_submit, "field 'tvResetSubmit'", TextView.class);
    tvResetSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The old-password row is bound so that initData can hide it in set mode.
    target.llOldPwd = Utils.findRequiredViewAsType(source, R.id.ll_old_pwd, "field 'llOldPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_ex_pwd, "field 'tvForgetExPwd' and method 'onViewClicked'");
    target.tvForgetExPwd = Utils.castView(view, R.id.tv_forget_ex_pwd, "field 'tvForgetExPwd'", TextView.class);
    tvForgetExPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetExPwdActivity target = this.target;
    // A second unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.etOldExPwd = null;
    target.etNewExPwd = null;
    target.etNewAgain = null;
    target.tvResetSubmit = null;
    target.llOldPwd = null;
    target.tvForgetExPwd = null;

    // Detaches each stored listener so that no click reaches onViewClicked once the target's
    // fields are null.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvResetSubmitView.setOnClickListener(null);
    tvResetSubmitView = null;
    tvForgetExPwdView.setOnClickListener(null);
    tvForgetExPwdView = null;
  }
}
