/*
 * Connects a NewLoginActivity to its inflated layout. The constructor looks up seven required
 * views by id and stores them in the activity's fields. Six of them get a debounced click listener
 * that forwards to the activity's onViewClicked(View), and those six are also kept in this
 * object's own fields so unbind can later detach their listeners. The constructor runs once on the
 * UI thread after the layout exists, and unbind runs at most once afterwards; a second unbind
 * throws.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  /**
   * Kept apart from target.ivReturn because unbind clears the activity's fields before it removes
   * listeners; the same holds for the other view fields below.
   */
  private View viewIvReturn;

  private View viewTvLoginMode;

  private View viewTvForgetPwd;

  private View viewLlWxLogin;

  private View viewTvUserAgreement;

  private View viewTvPrivacyAgreement;

  /**
   * source must be the root that holds every bound id; a missing id or a view of the wrong class
   * makes the lookup throw, so the activity never runs with a half-bound screen.
   */
  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in that error message, where it names the field and
    // method that needed the id.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // re-enabled clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so no separate reference is kept here and unbind only nulls the
    // field.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_mode, "field 'tvLoginMode' and method 'onViewClicked'");
    target.tvLoginMode = Utils.castView(view, R.id.tv_login_mode, "field 'tvLoginMode'", TextView.class);
    viewTvLoginMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_login, "field 'llWxLogin' and method 'onViewClicked'");
    target.llWxLogin = Utils.castView(view, R.id.ll_wx_login, "field 'llWxLogin'", LinearLayout.class);
    viewLlWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement' and method 'onViewClicked'");
    target.tvPrivacyAgreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'", TextView.class);
    viewTvPrivacyAgreement = view;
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
    // Reading target into a local first lets the method clear this.target and still reach the
    // activity; a null here means unbind already ran.
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.flContainer = null;
    target.tvLoginMode = null;
    target.tvForgetPwd = null;
    target.llWxLogin = null;
    target.tvUserAgreement = null;
    target.tvPrivacyAgreement = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvLoginMode.setOnClickListener(null);
    viewTvLoginMode = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewLlWxLogin.setOnClickListener(null);
    viewLlWxLogin = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
    viewTvPrivacyAgreement.setOnClickListener(null);
    viewTvPrivacyAgreement = null;
  }
}
