/*
 * Binds AboutActivity's fields to views in its layout and routes taps on five rows to
 * onViewClicked, then undoes all of it on unbind. The constructor looks up each view by id, casts
 * it to the field type, and attaches a debouncing click listener to each clickable one. The views
 * with listeners are also kept in fields so unbind can detach them. unbind clears the activity
 * fields, removes the listeners, and may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the binding as already released.
   */
  private AboutActivity target;

  /**
   * Kept only so unbind can remove the click listener from each view.
   */
  private View ivReturnView;
  private View llAboutUpdateView;
  private View llAboutAgreementView;
  private View llAboutPrivacyView;
  private View llAboutSubletView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is not in the layout. The description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast in one step, with no listener attached.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_update, "field 'llAboutUpdate' and method 'onViewClicked'");
    target.llAboutUpdate = Utils.castView(view, R.id.ll_about_update, "field 'llAboutUpdate'", LinearLayout.class);
    llAboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_agreement, "field 'llAboutAgreement' and method 'onViewClicked'");
    target.llAboutAgreement = Utils.castView(view, R.id.ll_about_agreement, "field 'llAboutAgreement'", LinearLayout.class);
    llAboutAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_privacy, "field 'llAboutPrivacy' and method 'onViewClicked'");
    target.llAboutPrivacy = Utils.castView(view, R.id.ll_about_privacy, "field 'llAboutPrivacy'", LinearLayout.class);
    llAboutPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_sublet, "field 'llAboutSublet' and method 'onViewClicked'");
    target.llAboutSublet = Utils.castView(view, R.id.ll_about_sublet, "field 'llAboutSublet'", LinearLayout.class);
    llAboutSubletView = view;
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
    AboutActivity target = this.target;
    // A second unbind call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvAboutVersion = null;
    target.llAboutUpdate = null;
    target.llAboutAgreement = null;
    target.llAboutPrivacy = null;
    target.llAboutSublet = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listener classes.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llAboutUpdateView.setOnClickListener(null);
    llAboutUpdateView = null;
    llAboutAgreementView.setOnClickListener(null);
    llAboutAgreementView = null;
    llAboutPrivacyView.setOnClickListener(null);
    llAboutPrivacyView = null;
    llAboutSubletView.setOnClickListener(null);
    llAboutSubletView = null;
  }
}
