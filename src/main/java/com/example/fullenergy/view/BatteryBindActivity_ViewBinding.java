/*
 * Connects BatteryBindActivity's seven view fields to the layout by id. It attaches one debounced
 * listener each to the back row, the scan icon and the bind button, all routed to
 * onViewClicked(View), where the view id selects the action. unbind nulls the fields, detaches the
 * three listeners, and rejects a second call.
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

public class BatteryBindActivity_ViewBinding implements Unbinder {
  private BatteryBindActivity target;

  /**
   * Held so unbind can detach the listeners. The other views get no listener and need no
   * reference.
   */
  private View ivReturnView;
  private View ivScanBatteryView;
  private View tvBindBatteryView;

  @UiThread
  public BatteryBindActivity_ViewBinding(BatteryBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // Each click goes through the debouncing listener, so rapid repeat taps collapse into one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.etBindBattery = Utils.findRequiredViewAsType(source, R.id.et_bind_battery, "field 'etBindBattery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_battery, "field 'ivScanBattery' and method 'onViewClicked'");
    target.ivScanBattery = Utils.castView(view, R.id.iv_scan_battery, "field 'ivScanBattery'", ImageView.class);
    ivScanBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain TextView with a click listener. The activity toggles its enabled state, and
    // a disabled view does not deliver clicks.
    view = Utils.findRequiredView(source, R.id.tv_bind_battery, "field 'tvBindBattery' and method 'onViewClicked'");
    target.tvBindBattery = Utils.castView(view, R.id.tv_bind_battery, "field 'tvBindBattery'", TextView.class);
    tvBindBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBindBattery = Utils.findRequiredViewAsType(source, R.id.ll_bind_battery, "field 'llBindBattery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatteryBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.etBindBattery = null;
    target.ivScanBattery = null;
    target.tvBindBattery = null;
    target.llBindBattery = null;

    // Each listener is removed before its reference is dropped. Clearing the field first would
    // lose the only handle to the view.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivScanBatteryView.setOnClickListener(null);
    ivScanBatteryView = null;
    tvBindBatteryView.setOnClickListener(null);
    tvBindBatteryView = null;
  }
}
