/*
 * Butter Knife binding for ResetPwdActivity. The constructor binds the two password fields by type
 * and wires the return icon, the submit button and the return-pre text to onViewClicked through
 * debounced listeners. unbind nulls the five fields and detaches the three listeners, and it may
 * run only once.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were cleared.
   */
  private ResetPwdActivity target;

  private View ivReturnView;

  private View btResetPwdSubmitView;

  private View tvReturnPreView;

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description names the field and the
    // method that needs it.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etResetPwd = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd, "field 'etResetPwd'", EditText.class);
    target.etResetPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_again, "field 'etResetPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_reset_pwd_submit, "field 'btResetPwdSubmit' and method 'onViewClicked'");
    target.btResetPwdSubmit = Utils.castView(view, R.id.bt_reset_pwd_submit, "field 'btResetPwdSubmit'", TextView.class);
    btResetPwdSubmitView = view;
    // Debouncing filters a rapid second tap on submit, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return_pre, "field 'tvReturnPre' and method 'onViewClicked'");
    target.tvReturnPre = Utils.castView(view, R.id.tv_return_pre, "field 'tvReturnPre'", TextView.class);
    tvReturnPreView = view;
    // The return-pre text gets its own listener but goes through the same onViewClicked switch,
    // which only finishes the screen for it.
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
    ResetPwdActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etResetPwd = null;
    target.etResetPwdAgain = null;
    target.btResetPwdSubmit = null;
    target.tvReturnPre = null;

    // The listeners are removed through the saved views because the target's fields were nulled
    // above.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    btResetPwdSubmitView.setOnClickListener(null);
    btResetPwdSubmitView = null;
    tvReturnPreView.setOnClickListener(null);
    tvReturnPreView = null;
  }
}
