/*
 * Butter Knife binding for ResetPhoneActivity. It has four clickable views: return, captcha image,
 * send code and submit, each routed to the same onViewClicked switch. The other views are found
 * and cast to their types only. unbind nulls the twelve bound fields, then detaches the four
 * listeners through the views it saved.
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

public class ResetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which sets it to null to mark the bindings
   * cleared.
   */
  private ResetPhoneActivity target;

  private View ivReturnView;

  private View ivImgYzmView;

  private View tvSendSmYzmView;

  private View tvSubmitView;

  @UiThread
  public ResetPhoneActivity_ViewBinding(final ResetPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, with the description naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // Every clickable view gets its own DebouncingOnClickListener, so a rapid second tap on any of
    // them is filtered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.etImgYzm = Utils.findRequiredViewAsType(source, R.id.et_img_yzm, "field 'etImgYzm'", EditText.class);
    // The captcha image is clickable, and onViewClicked reloads the captcha when it is tapped.
    view = Utils.findRequiredView(source, R.id.iv_img_yzm, "field 'ivImgYzm' and method 'onViewClicked'");
    target.ivImgYzm = Utils.castView(view, R.id.iv_img_yzm, "field 'ivImgYzm'", ImageView.class);
    ivImgYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSmYzm = Utils.findRequiredViewAsType(source, R.id.et_sm_yzm, "field 'etSmYzm'", EditText.class);
    // The send button is bound as a field as well as clicked, because onCodeSent passes it to the
    // countdown timer.
    view = Utils.findRequiredView(source, R.id.tv_send_sm_yzm, "field 'tvSendSmYzm' and method 'onViewClicked'");
    target.tvSendSmYzm = Utils.castView(view, R.id.tv_send_sm_yzm, "field 'tvSendSmYzm'", TextView.class);
    tvSendSmYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit view is bound as a field so the SMS code watcher can change its background.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The captcha row and its divider must exist in the layout even when initData hides them,
    // because findRequiredViewAsType throws on a missing id regardless of visibility.
    target.llImgYzm = Utils.findRequiredViewAsType(source, R.id.ll_img_yzm, "field 'llImgYzm'", LinearLayout.class);
    target.ivImgYzmDivide = Utils.findRequiredViewAsType(source, R.id.iv_img_yzm_divide, "field 'ivImgYzmDivide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPhoneActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvOldPhone = null;
    target.etNewPhone = null;
    target.etImgYzm = null;
    target.ivImgYzm = null;
    target.etSmYzm = null;
    target.tvSendSmYzm = null;
    target.tvSubmit = null;
    target.llImgYzm = null;
    target.ivImgYzmDivide = null;

    // The saved view references are used because the target's fields were nulled just above.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivImgYzmView.setOnClickListener(null);
    ivImgYzmView = null;
    tvSendSmYzmView.setOnClickListener(null);
    tvSendSmYzmView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
