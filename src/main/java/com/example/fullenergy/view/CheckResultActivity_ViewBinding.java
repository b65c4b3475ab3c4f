/*
 * Binds CheckResultActivity's six view fields from a view tree by id and routes a debounced tap on
 * the return bar to the no-argument onViewClicked. unbind nulls the six fields and removes that
 * one listener. The countdown view's listeners are set by the activity itself, not here.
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
import com.example.fullenergy.widget.CountDownView;

public class CheckResultActivity_ViewBinding implements Unbinder {
  private CheckResultActivity target;

  private View ivReturnView;

  @UiThread
  public CheckResultActivity_ViewBinding(final CheckResultActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    // Kept only so unbind can remove the listener from the return bar.
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view here because only the return bar is routed to it.
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    // The view with this id must be a CountDownView, or the cast throws with the field name in the
    // message.
    target.cdvWaitProgress = Utils.findRequiredViewAsType(source, R.id.cdv_wait_progress, "field 'cdvWaitProgress'", CountDownView.class);
    target.tvWaiting = Utils.findRequiredViewAsType(source, R.id.tv_waiting, "field 'tvWaiting'", TextView.class);
    target.llyWaiting = Utils.findRequiredViewAsType(source, R.id.lly_waiting, "field 'llyWaiting'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckResultActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.cdvWaitProgress = null;
    target.tvWaiting = null;
    target.llyWaiting = null;

    // The listener is removed through this kept reference, since the activity's ivReturn field is
    // already null.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
