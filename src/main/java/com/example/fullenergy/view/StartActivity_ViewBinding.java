/*
 * Binds StartActivity's advert image and start-time text to the inflated layout, and clears them
 * again in unbind. The text view is also kept in viewStartTime so unbind can detach its click
 * listener. Clicks reach onViewClicked through a debouncing listener. unbind works once; a second
 * call throws.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View viewStartTime;

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.ivStartAdv = Utils.findRequiredViewAsType(source, R.id.iv_start_adv, "field 'ivStartAdv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A null target marks the binding as already cleared, so a repeat call stops here before
    // touching the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartAdv = null;
    target.tvStartTime = null;

    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
  }
}
