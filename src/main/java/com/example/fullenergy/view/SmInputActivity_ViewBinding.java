/*
 * Binds SmInputActivity's views. The return icon and resend text are found, cast, remembered, and
 * given debouncing listeners that call onViewClicked. The mobile text and the code input view are
 * only looked up and assigned. unbind, allowed once, nulls those fields and removes the two
 * listeners.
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
import com.example.fullenergy.widget.SmInputView;

public class SmInputActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so a second call can be detected and rejected.
   */
  private SmInputActivity target;

  private View viewIvReturn;

  private View viewTvGetSm;

  @UiThread
  public SmInputActivity_ViewBinding(final SmInputActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The mobile text has no click handler, so it is not kept for unbind.
    target.tvSmMobile = Utils.findRequiredViewAsType(source, R.id.tv_sm_mobile, "field 'tvSmMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sm, "field 'tvGetSm' and method 'onViewClicked'");
    target.tvGetSm = Utils.castView(view, R.id.tv_get_sm, "field 'tvGetSm'", TextView.class);
    viewTvGetSm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The code input is bound without a click listener; its completion callback is set later in
    // initData.
    target.sivInputCode = Utils.findRequiredViewAsType(source, R.id.siv_input_code, "field 'sivInputCode'", SmInputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmInputActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvSmMobile = null;
    target.tvGetSm = null;
    target.sivInputCode = null;

    // The listeners are removed through the remembered views, since the activity's fields are
    // already null.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewTvGetSm.setOnClickListener(null);
    viewTvGetSm = null;
  }
}
