/*
 * Binds BuyBikeActivity's views from a source view and wires three of them (the return, scan and
 * bind-battery views) to the activity's onViewClicked(View). The constructor looks up each
 * required id, assigns the activity's fields and installs debouncing click listeners. It keeps the
 * clickable views in fields so unbind can detach those listeners later. unbind clears all of it
 * and may run only once.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class BuyBikeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call and
   * throw.
   */
  private BuyBikeActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's own field has been
   * nulled.
   */
  private View viewIvReturn;

  private View viewIvScanBuyBike;

  private View viewTvBindBattery;

  @UiThread
  public BuyBikeActivity_ViewBinding(final BuyBikeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, putting the quoted description
    // in its message; castView then fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    // All three listeners forward the clicked view to the same onViewClicked(View), so the
    // activity has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_buy_bike, "field 'ivScanBuyBike' and method 'onViewClicked'");
    target.ivScanBuyBike = Utils.castView(view, R.id.iv_scan_buy_bike, "field 'ivScanBuyBike'", ImageView.class);
    viewIvScanBuyBike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBuyBike = Utils.findRequiredViewAsType(source, R.id.ll_buy_bike, "field 'llBuyBike'", LinearLayout.class);
    target.tvBuyBikeTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_bike_time, "field 'tvBuyBikeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_battery, "field 'tvBindBattery' and method 'onViewClicked'");
    target.tvBindBattery = Utils.castView(view, R.id.tv_bind_battery, "field 'tvBindBattery'", TextView.class);
    viewTvBindBattery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBindBattery = Utils.findRequiredViewAsType(source, R.id.ll_bind_battery, "field 'llBindBattery'", LinearLayout.class);
    target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurplusTime'", TextView.class);
    target.llRemindBind = Utils.findRequiredViewAsType(source, R.id.ll_remind_bind, "field 'llRemindBind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyBikeActivity target = this.target;
    // A second call to unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivScanBuyBike = null;
    target.llBuyBike = null;
    target.tvBuyBikeTime = null;
    target.tvBindBattery = null;
    target.llBindBattery = null;
    target.tvSurplusTime = null;
    target.llRemindBind = null;

    // Each listener captures the activity passed to the constructor, so removing them keeps these
    // views from calling back into, or holding on to, the released activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewIvScanBuyBike.setOnClickListener(null);
    viewIvScanBuyBike = null;
    viewTvBindBattery.setOnClickListener(null);
    viewTvBindBattery = null;
  }
}
