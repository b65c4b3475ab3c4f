/*
 * Wires CardPackActivity to its layout: every bound view is looked up by id and stored in the
 * activity's field. The return arrow, header action, bind row and record row all forward clicks to
 * the activity's onViewClicked. Those four clickable views are also held here so unbind can take
 * their listeners off. The list, empty-state text, refresh layout and card container are bound
 * without listeners.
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

public class CardPackActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that null to reject a second call.
   */
  private CardPackActivity target;

  private View viewIvReturn;

  /**
   * The header action gets a click listener even while invisible; its visibility is set by the
   * activity, not here.
   */
  private View viewTvBarKeep;

  private View viewTvCardBind;

  private View viewTvCardRecord;

  @UiThread
  public CardPackActivity_ViewBinding(final CardPackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // Unlike the title, the header action is bound with a listener because the activity's click
    // handler has a case for it.
    view = Utils.findRequiredView(source, R.id.tv_bar_keep, "field 'tvBarKeep' and method 'onViewClicked'");
    target.tvBarKeep = Utils.castView(view, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    viewTvBarKeep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_bind, "field 'tvCardBind' and method 'onViewClicked'");
    target.tvCardBind = Utils.castView(view, R.id.tv_card_bind, "field 'tvCardBind'", LinearLayout.class);
    viewTvCardBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_record, "field 'tvCardRecord' and method 'onViewClicked'");
    target.tvCardRecord = Utils.castView(view, R.id.tv_card_record, "field 'tvCardRecord'", LinearLayout.class);
    viewTvCardRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views found with findRequiredViewAsType are type-checked on lookup; a missing id or wrong
    // type fails here rather than at first use.
    target.rcTarget = Utils.findRequiredViewAsType(source, R.id.rc_target, "field 'rcTarget'", RecyclerView.class);
    target.tvNoneRecord = Utils.findRequiredViewAsType(source, R.id.tv_none_record, "field 'tvNoneRecord'", TextView.class);
    target.srAlertRefresh = Utils.findRequiredViewAsType(source, R.id.sr_alert_refresh, "field 'srAlertRefresh'", SmartRefreshLayout.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPackActivity target = this.target;
    // Fails fast on a repeated unbind before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvCardBind = null;
    target.tvCardRecord = null;
    target.rcTarget = null;
    target.tvNoneRecord = null;
    target.srAlertRefresh = null;
    target.llCard = null;

    // Each stored view drops its listener, which would otherwise keep the activity reachable
    // through the captured target.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvBarKeep.setOnClickListener(null);
    viewTvBarKeep = null;
    viewTvCardBind.setOnClickListener(null);
    viewTvCardBind = null;
    viewTvCardRecord.setOnClickListener(null);
    viewTvCardRecord = null;
  }
}
