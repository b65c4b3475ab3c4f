/*
 * Binds SetLoginPwdActivity's views. The return icon, submit text and eye icon are found by id,
 * cast, remembered, and given debouncing listeners that call onViewClicked. The two password
 * fields are only looked up and assigned. unbind works once: it nulls the activity's fields and
 * then removes the three listeners through the remembered views.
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

public class SetLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private SetLoginPwdActivity target;

  private View viewIvReturn;

  private View viewTvSubmit;

  private View viewIvOpenPwd;

  @UiThread
  public SetLoginPwdActivity_ViewBinding(final SetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password fields have no click binding, so they are not kept here for unbind.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    // Submit gets its listener regardless of its enabled state; a disabled view delivers no
    // clicks, so the text watcher is what gates it.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eye icon is bound last, but its field still starts unselected because initData runs
    // after binding.
    view = Utils.findRequiredView(source, R.id.iv_open_pwd, "field 'ivOpenPwd' and method 'onViewClicked'");
    target.ivOpenPwd = Utils.castView(view, R.id.iv_open_pwd, "field 'ivOpenPwd'", ImageView.class);
    viewIvOpenPwd = view;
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
    SetLoginPwdActivity target = this.target;
    // A repeated unbind throws here since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etPwd = null;
    target.etPwdAgain = null;
    target.tvSubmit = null;
    target.ivOpenPwd = null;

    // The remembered views are used because the activity's fields were nulled just above.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvOpenPwd.setOnClickListener(null);
    viewIvOpenPwd = null;
  }
}
