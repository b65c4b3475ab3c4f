/*
 * Connects ExRecordActivity's annotated view fields to views found under the given root, and sends
 * clicks on the back and sync views to onViewClicked. The constructor does every lookup at once
 * and fails straight away if an id is missing or has the wrong type. unbind reverses the work by
 * clearing the fields and detaching both listeners, and it can run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ExRecordActivity_ViewBinding implements Unbinder {
  private ExRecordActivity target;

  /**
   * Kept so unbind can detach the click listeners.
   */
  private View ivReturnView;
  private View tvBarKeepView;

  @UiThread
  public ExRecordActivity_ViewBinding(final ExRecordActivity target, View source) {
    this.target = target;

    View view;
    // The description text is what appears in the error if the id is not found; castView then
    // checks the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_keep, "field 'tvBarKeep' and method 'onViewClicked'");
    target.tvBarKeep = Utils.castView(view, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    tvBarKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
    target.tvNoneRecord = Utils.findRequiredViewAsType(source, R.id.tv_none_record, "field 'tvNoneRecord'", TextView.class);
    target.srAlertRefresh = Utils.findRequiredViewAsType(source, R.id.sr_alert_refresh, "field 'srAlertRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExRecordActivity target = this.target;
    // target is cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.rcTarget = null;
    target.tvNoneRecord = null;
    target.srAlertRefresh = null;

    // Detaching the listeners drops their reference to the activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvBarKeepView.setOnClickListener(null);
    tvBarKeepView = null;
  }
}
