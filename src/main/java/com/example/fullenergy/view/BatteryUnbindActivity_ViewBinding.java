/*
 * Butter Knife binding for BatteryUnbindActivity. The constructor finds each annotated view in
 * source and writes it into the activity's fields. It also routes clicks on the return and submit
 * views to onViewClicked through debouncing listeners. unbind reverses all of this exactly once:
 * it nulls the fields and detaches the listeners, and a second call throws.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class BatteryUnbindActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind. Null afterwards marks the binding as cleared and makes a second unbind
   * throw.
   */
  private BatteryUnbindActivity target;

  /**
   * The two clickable views are also kept here, so unbind can still detach their listeners after
   * the activity's fields are nulled.
   */
  private View ivReturnView;

  private View tvUnbingSubmitView;

  @UiThread
  public BatteryUnbindActivity_ViewBinding(final BatteryUnbindActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and its message names both the
    // field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // A debouncing listener lets a burst of quick taps reach onViewClicked once rather than
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need only a field, with no click handler, are found and cast in one call.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvUnbindBarttery = Utils.findRequiredViewAsType(source, R.id.tv_unbind_barttery, "field 'tvUnbindBarttery'", TextView.class);
    target.rbReason1 = Utils.findRequiredViewAsType(source, R.id.rb_reason1, "field 'rbReason1'", RadioButton.class);
    target.rbReason2 = Utils.findRequiredViewAsType(source, R.id.rb_reason2, "field 'rbReason2'", RadioButton.class);
    target.rbReason3 = Utils.findRequiredViewAsType(source, R.id.rb_reason3, "field 'rbReason3'", RadioButton.class);
    target.rbReason4 = Utils.findRequiredViewAsType(source, R.id.rb_reason4, "field 'rbReason4'", RadioButton.class);
    target.rgUnbindReason = Utils.findRequiredViewAsType(source, R.id.rg_unbind_reason, "field 'rgUnbindReason'", RadioGroup.class);
    target.etOtherResean = Utils.findRequiredViewAsType(source, R.id.et_other_resean, "field 'etOtherResean'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_unbing_submit, "field 'tvUnbingSubmit' and method 'onViewClicked'");
    target.tvUnbingSubmit = Utils.castView(view, R.id.tv_unbing_submit, "field 'tvUnbingSubmit'", TextView.class);
    tvUnbingSubmitView = view;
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
    BatteryUnbindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind fails at the guard above.
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvUnbindBarttery = null;
    target.rbReason1 = null;
    target.rbReason2 = null;
    target.rbReason3 = null;
    target.rbReason4 = null;
    target.rgUnbindReason = null;
    target.etOtherResean = null;
    target.tvUnbingSubmit = null;

    // Removing the listeners drops the references the anonymous listener classes hold to the
    // activity.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvUnbingSubmitView.setOnClickListener(null);
    tvUnbingSubmitView = null;
  }
}
