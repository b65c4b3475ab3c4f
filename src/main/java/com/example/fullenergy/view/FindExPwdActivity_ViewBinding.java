/*
 * Connects FindExPwdActivity's thirteen annotated fields to views found under the given root, and
 * sends clicks on the back view, the send-SMS view, the submit view and the captcha image to
 * onViewClicked. Each lookup happens in the constructor, so a missing id or a view of the wrong
 * type fails when the screen is bound rather than on first use. Clicking views go through
 * findRequiredView and castView so the same view can be kept for listener removal; the others are
 * looked up and cast in one call. unbind clears all thirteen fields, detaches the four listeners
 * and throws if called again.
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

public class FindExPwdActivity_ViewBinding implements Unbinder {
  private FindExPwdActivity target;

  /**
   * The four clickable views, kept so unbind can remove their listeners.
   */
  private View ivReturnView;
  private View tvForgetSmYzmView;
  private View tvResetSubmitView;
  private View ivImgYzmView;

  @UiThread
  public FindExPwdActivity_ViewBinding(final FindExPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent and castView fails if the view is not a
    // LinearLayout; the text names the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvCurPhone = Utils.findRequiredViewAsType(source, R.id.tv_cur_phone, "field 'tvCurPhone'", TextView.class);
    target.etForgetSmYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_sm_yzm, "field 'etForgetSmYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_sm_yzm, "field 'tvForgetSmYzm' and method 'onViewClicked'");
    target.tvForgetSmYzm = Utils.castView(view, R.id.tv_forget_sm_yzm, "field 'tvForgetSmYzm'", TextView.class);
    tvForgetSmYzmView = view;
    // A click here reaches onViewClicked, which requests an SMS code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNewExPwd = Utils.findRequiredViewAsType(source, R.id.et_new_ex_pwd, "field 'etNewExPwd'", EditText.class);
    target.etExPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_ex_pwd_again, "field 'etExPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_submit, "field 'tvResetSubmit' and method 'onViewClicked'");
    target.tvResetSubmit = Utils.castView(view, R.id.tv_reset_submit, "field 'tvResetSubmit'", TextView.class);
    tvResetSubmitView = view;
    // A click here reaches onViewClicked, which validates the inputs and submits the reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDivide = Utils.findRequiredViewAsType(source, R.id.iv_divide, "field 'ivDivide'", ImageView.class);
    target.etForgetImgYzm = Utils.findRequiredViewAsType(source, R.id.et_forget_img_yzm, "field 'etForgetImgYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_img_yzm, "field 'ivImgYzm' and method 'onViewClicked'");
    target.ivImgYzm = Utils.castView(view, R.id.iv_img_yzm, "field 'ivImgYzm'", ImageView.class);
    ivImgYzmView = view;
    // A click here reaches onViewClicked, which asks the presenter for a fresh captcha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound even when the activity later hides the captcha row, so this id must exist in the
    // layout whatever the flag is.
    target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindExPwdActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these views, because every field is null.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvCurPhone = null;
    target.etForgetSmYzm = null;
    target.tvForgetSmYzm = null;
    target.etNewExPwd = null;
    target.etExPwdAgain = null;
    target.tvResetSubmit = null;
    target.ivDivide = null;
    target.etForgetImgYzm = null;
    target.ivImgYzm = null;
    target.llImgYzm = null;

    // Removing the listeners drops their reference to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvForgetSmYzmView.setOnClickListener(null);
    tvForgetSmYzmView = null;
    tvResetSubmitView.setOnClickListener(null);
    tvResetSubmitView = null;
    ivImgYzmView.setOnClickListener(null);
    ivImgYzmView = null;
  }
}
