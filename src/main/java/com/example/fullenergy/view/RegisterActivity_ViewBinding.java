/*
 * Connects RegisterActivity's annotated fields to views in the inflated layout and sends clicks on
 * five of them to onViewClicked. The constructor looks up each required id in source, casts the
 * view to the field's type and stores it on the target. The clickable views are also kept in
 * private fields so that unbind can detach their listeners. unbind clears every target field and
 * listener and then nulls target, so calling it a second time throws IllegalStateException.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, where null marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * Kept apart from the target's fields so that unbind can still reach the views after it has
   * nulled those fields.
   */
  private View ivReturnView;
  private View ivRegisterImgYzmView;
  private View tvRegisterSmYzmView;
  private View btRegisterSubmitView;
  private View tvRegisterAgreementView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler method. It appears in the error
    // raised when source lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView requires the found view to be an ImageView, matching the field's declared type.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step.
    // They need no private field because they have no listener to remove.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterImgYzm = Utils.findRequiredViewAsType(source, R.id.et_register_img_yzm, "field 'etRegisterImgYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_register_img_yzm, "field 'ivRegisterImgYzm' and method 'onViewClicked'");
    target.ivRegisterImgYzm = Utils.castView(view, R.id.iv_register_img_yzm, "field 'ivRegisterImgYzm'", ImageView.class);
    ivRegisterImgYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterSmYzm = Utils.findRequiredViewAsType(source, R.id.et_register_sm_yzm, "field 'etRegisterSmYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_sm_yzm, "field 'tvRegisterSmYzm' and method 'onViewClicked'");
    // The SMS button is bound as a TextView, the type RegisterActivity declares for it.
    target.tvRegisterSmYzm = Utils.castView(view, R.id.tv_register_sm_yzm, "field 'tvRegisterSmYzm'", TextView.class);
    tvRegisterSmYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etRegisterPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_again, "field 'etRegisterPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_register_submit, "field 'btRegisterSubmit' and method 'onViewClicked'");
    // The submit control is a TextView in the layout, not a Button, matching the field
    // declaration.
    target.btRegisterSubmit = Utils.castView(view, R.id.bt_register_submit, "field 'btRegisterSubmit'", TextView.class);
    btRegisterSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The captcha row and its divider are bound only so that initData can switch their visibility.
    target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
    target.ivImgYzmDivide = Utils.findRequiredViewAsType(source, R.id.iv_img_yzm_divide, "field 'ivImgYzmDivide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind twice fails here instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.etRegisterPhone = null;
    target.etRegisterImgYzm = null;
    target.ivRegisterImgYzm = null;
    target.etRegisterSmYzm = null;
    target.tvRegisterSmYzm = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdAgain = null;
    target.btRegisterSubmit = null;
    target.tvRegisterAgreement = null;
    target.llImgYzm = null;
    target.ivImgYzmDivide = null;

    // Removing each listener stops a later click from calling onViewClicked on an activity whose
    // fields are now null.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivRegisterImgYzmView.setOnClickListener(null);
    ivRegisterImgYzmView = null;
    tvRegisterSmYzmView.setOnClickListener(null);
    tvRegisterSmYzmView = null;
    btRegisterSubmitView.setOnClickListener(null);
    btRegisterSubmitView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
  }
}
