/*
 * Connects MsgRecordActivity's annotated fields and back handler to the inflated layout. The
 * constructor finds each required view by id, casts it and assigns it to the activity's field. The
 * back view also gets a click listener that calls onViewClicked. unbind reverses this by nulling
 * the fields and detaching the listener, and it may run only once per binding.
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

public class MsgRecordActivity_ViewBinding implements Unbinder {
  private MsgRecordActivity target;

  /**
   * Kept so that unbind can detach the listener after the activity's field has been cleared.
   */
  private View ivReturnView;

  @UiThread
  public MsgRecordActivity_ViewBinding(final MsgRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
    target.tvNoneRecord = Utils.findRequiredViewAsType(source, R.id.tv_none_record, "field 'tvNoneRecord'", TextView.class);
    target.srAlertRefresh = Utils.findRequiredViewAsType(source, R.id.sr_alert_refresh, "field 'srAlertRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgRecordActivity target = this.target;
    // A second unbind throws, so cleanup happens exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.rcTarget = null;
    target.tvNoneRecord = null;
    target.srAlertRefresh = null;

    // Uses the kept reference because target.ivReturn is already null by this point.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
