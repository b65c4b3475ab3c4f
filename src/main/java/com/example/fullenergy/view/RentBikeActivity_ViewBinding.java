/*
 * Binds RentBikeActivity's four view fields from the inflated source and sends iv_return clicks
 * through a debouncing listener to onViewClicked. unbind nulls those fields, removes that one
 * listener and clears target, so a second call throws IllegalStateException.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class RentBikeActivity_ViewBinding implements Unbinder {
  private RentBikeActivity target;

  private View ivReturnView;

  @UiThread
  public RentBikeActivity_ViewBinding(final RentBikeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // In this layout iv_return is a LinearLayout, so it is cast to that type to match
    // RentBikeActivity's field.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    // Kept so that unbind can detach the listener after the target's fields have been nulled.
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentBikeActivity target = this.target;
    // A second unbind fails here once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.flContainer = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
