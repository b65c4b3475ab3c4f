/*
 * Connects MyBatteryActivity's annotated fields to the inflated layout. Each required view is
 * found by id and cast to its field's type. The back view and the unbind button both get debounced
 * click listeners that forward the tapped view to onViewClicked. unbind nulls every field and
 * detaches both listeners, and it throws if called again.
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

public class MyBatteryActivity_ViewBinding implements Unbinder {
  private MyBatteryActivity target;

  /**
   * Kept, like unbindBatteryView, so unbind can detach the listener after the fields are cleared.
   */
  private View ivReturnView;

  private View unbindBatteryView;

  @UiThread
  public MyBatteryActivity_ViewBinding(final MyBatteryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // Both clickable views call the same onViewClicked with the tapped view, which then switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvUnbindRemind = Utils.findRequiredViewAsType(source, R.id.tv_unbind_remind, "field 'tvUnbindRemind'", TextView.class);
    target.tvCurBatteryId = Utils.findRequiredViewAsType(source, R.id.tv_cur_battery_id, "field 'tvCurBatteryId'", TextView.class);
    target.tvUnbindIng = Utils.findRequiredViewAsType(source, R.id.tv_unbind_ing, "field 'tvUnbindIng'", TextView.class);
    // Uses findRequiredView with castView instead of findRequiredViewAsType because the raw view
    // is also needed for the listener.
    view = Utils.findRequiredView(source, R.id.tv_unbind_battery, "field 'tvUnbindBattery' and method 'onViewClicked'");
    target.tvUnbindBattery = Utils.castView(view, R.id.tv_unbind_battery, "field 'tvUnbindBattery'", TextView.class);
    unbindBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBatteryInfo = Utils.findRequiredViewAsType(source, R.id.ll_battery_info, "field 'llBatteryInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBatteryActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvUnbindRemind = null;
    target.tvCurBatteryId = null;
    target.tvUnbindIng = null;
    target.tvUnbindBattery = null;
    target.llBatteryInfo = null;

    // Listeners are removed through the kept references because the target fields are already
    // null.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    unbindBatteryView.setOnClickListener(null);
    unbindBatteryView = null;
  }
}
