/*
 * Connects a PayOkActivity to its layout: four required views are stored in the activity's fields,
 * and the return and card pack views get debounced listeners. The return view is tied to both
 * onViewClicked overloads, so its listener calls the no-argument one and then the View one. unbind
 * clears the fields and listeners once; a second call throws.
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

public class PayOkActivity_ViewBinding implements Unbinder {
  private PayOkActivity target;

  private View viewIvReturn;

  private View viewLlTurnToPack;

  @UiThread
  public PayOkActivity_ViewBinding(final PayOkActivity target, View source) {
    this.target = target;

    View view;
    // The description names both methods because the id serves two handlers; it appears only in
    // the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn', method 'onViewClicked', and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument handler runs first; each of the two then calls finish on the activity.
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_turn_to_pack, "field 'llTurnToPack' and method 'onViewClicked'");
    target.llTurnToPack = Utils.castView(view, R.id.ll_turn_to_pack, "field 'llTurnToPack'", LinearLayout.class);
    viewLlTurnToPack = view;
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
    // A null target means unbind already ran, so the second call throws.
    PayOkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.llTurnToPack = null;

    // Detaching each saved view's listener ends that listener's hold on the activity.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlTurnToPack.setOnClickListener(null);
    viewLlTurnToPack = null;
  }
}
