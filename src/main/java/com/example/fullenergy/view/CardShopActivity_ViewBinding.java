/*
 * Connects CardShopActivity's fields to the layout. Clicks on both the return view and the
 * empty-state text go to onViewClicked, which switches on the view id. The constructor assigns
 * every bound field; unbind nulls them, detaches both listeners and throws if the bindings were
 * already cleared.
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

public class CardShopActivity_ViewBinding implements Unbinder {
  private CardShopActivity target;

  private View ivReturnView;

  /**
   * Kept because the empty-state text doubles as a button, and unbind needs it to remove the
   * listener.
   */
  private View tvNoneRecordView;

  @UiThread
  public CardShopActivity_ViewBinding(CardShopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast,
    // rather than looked up by type.
    view = Utils.findRequiredView(source, R.id.tv_none_record, "field 'tvNoneRecord' and method 'onViewClicked'");
    target.tvNoneRecord = Utils.castView(view, R.id.tv_none_record, "field 'tvNoneRecord'", TextView.class);
    tvNoneRecordView = view;
    // Debounced like the return view, so a double tap on the empty text does not call
    // onViewClicked twice within the debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srAlertRefresh = Utils.findRequiredViewAsType(source, R.id.sr_alert_refresh, "field 'srAlertRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardShopActivity target = this.target;
    // A second unbind fails this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.rcTarget = null;
    target.tvNoneRecord = null;
    target.srAlertRefresh = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    // Detached after the fields are cleared, through the kept reference.
    tvNoneRecordView.setOnClickListener(null);
    tvNoneRecordView = null;
  }
}
