/*
 * Connects CabinetInfoActivity to its inflated layout. The constructor finds each required view by
 * id and stores it in the activity's matching field. It wires four of them (return, navigation,
 * copy and call) to the activity's single onViewClicked handler. Those four views are also kept in
 * private fields so unbind can later detach their listeners. unbind may run once per instance; it
 * clears the activity's view fields and the listeners, after which the activity must not touch
 * them.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.fullenergy.R;

public class CabinetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released, which is how a second
   * unbind call is detected.
   */
  private CabinetInfoActivity target;

  /**
   * Each clickable view is held here separately from the activity's field, so its listener can
   * still be removed in unbind after the activity's field is nulled.
   */
  private View viewIvReturn;

  private View viewLlCabinetNav;

  private View viewTvCopyCabinet;

  private View viewTvMarkerCall;

  @UiThread
  public CabinetInfoActivity_ViewBinding(final CabinetInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is absent from
    // the layout, so a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    // All four clickable views forward to the same target method, which tells them apart by view
    // id; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one call and are not kept by the
    // binding itself.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvQtyFull = Utils.findRequiredViewAsType(source, R.id.tv_qty_full, "field 'tvQtyFull'", TextView.class);
    target.tvQty80 = Utils.findRequiredViewAsType(source, R.id.tv_qty_80, "field 'tvQty80'", TextView.class);
    target.tvQty50 = Utils.findRequiredViewAsType(source, R.id.tv_qty_50, "field 'tvQty50'", TextView.class);
    target.tvCabinetName = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_name, "field 'tvCabinetName'", TextView.class);
    target.tvCabinetOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_open_time, "field 'tvCabinetOpenTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cabinet_nav, "field 'llCabinetNav' and method 'onViewClicked'");
    target.llCabinetNav = Utils.castView(view, R.id.ll_cabinet_nav, "field 'llCabinetNav'", LinearLayout.class);
    viewLlCabinetNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBatTotalExchange = Utils.findRequiredViewAsType(source, R.id.tv_bat_total_exchange, "field 'tvBatTotalExchange'", TextView.class);
    target.tvCabinetAddress = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_address, "field 'tvCabinetAddress'", TextView.class);
    target.tvCabinetKm = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_km, "field 'tvCabinetKm'", TextView.class);
    target.tvCabinetNum = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_num, "field 'tvCabinetNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_cabinet, "field 'tvCopyCabinet' and method 'onViewClicked'");
    target.tvCopyCabinet = Utils.castView(view, R.id.tv_copy_cabinet, "field 'tvCopyCabinet'", TextView.class);
    viewTvCopyCabinet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCabinetPhone = Utils.findRequiredViewAsType(source, R.id.tv_cabinet_phone, "field 'tvCabinetPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_marker_call, "field 'tvMarkerCall' and method 'onViewClicked'");
    target.tvMarkerCall = Utils.castView(view, R.id.tv_marker_call, "field 'tvMarkerCall'", TextView.class);
    viewTvMarkerCall = view;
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
    CabinetInfoActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.convenientBanner = null;
    target.tvQtyFull = null;
    target.tvQty80 = null;
    target.tvQty50 = null;
    target.tvCabinetName = null;
    target.tvCabinetOpenTime = null;
    target.llCabinetNav = null;
    target.tvBatTotalExchange = null;
    target.tvCabinetAddress = null;
    target.tvCabinetKm = null;
    target.tvCabinetNum = null;
    target.tvCopyCabinet = null;
    target.tvCabinetPhone = null;
    target.tvMarkerCall = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlCabinetNav.setOnClickListener(null);
    viewLlCabinetNav = null;
    viewTvCopyCabinet.setOnClickListener(null);
    viewTvCopyCabinet = null;
    viewTvMarkerCall.setOnClickListener(null);
    viewTvMarkerCall = null;
  }
}
