/*
 * Binds SetActivity's views. The constructor finds each view by id in the source tree and stores
 * it in the activity's field. For clickable views, it installs a debouncing listener that forwards
 * to onViewClicked and keeps the view in a field of its own. unbind nulls the activity's fields
 * and then uses those kept views to detach their listeners. It can succeed only once, because the
 * cleared target makes a second call throw.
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

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private SetActivity target;

  /**
   * Each view field here holds one clickable view so unbind can still reach it after the
   * activity's fields are cleared.
   */
  private View viewIvReturn;

  private View viewLlSetResetPhone;

  private View viewLlSetResetPassword;

  private View viewLlSetAbout;

  private View viewLlSetShenfen;

  private View viewTvSetLogout;

  private View viewLlBindWx;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from the
    // description string in the error.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // castView fails with the field name if the found view is not a LinearLayout.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewIvReturn = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not launch a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and keep texts have no click binding, so they are looked up and cast in one step
    // and not stored here.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    // The remaining rows follow the same pattern: find, cast, remember, and forward clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_set_reset_phone, "field 'llSetResetPhone' and method 'onViewClicked'");
    target.llSetResetPhone = Utils.castView(view, R.id.ll_set_reset_phone, "field 'llSetResetPhone'", LinearLayout.class);
    viewLlSetResetPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_reset_password, "field 'llSetResetPassword' and method 'onViewClicked'");
    target.llSetResetPassword = Utils.castView(view, R.id.ll_set_reset_password, "field 'llSetResetPassword'", LinearLayout.class);
    viewLlSetResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_about, "field 'llSetAbout' and method 'onViewClicked'");
    target.llSetAbout = Utils.castView(view, R.id.ll_set_about, "field 'llSetAbout'", LinearLayout.class);
    viewLlSetAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_shenfen, "field 'llSetShenfen' and method 'onViewClicked'");
    target.llSetShenfen = Utils.castView(view, R.id.ll_set_shenfen, "field 'llSetShenfen'", LinearLayout.class);
    viewLlSetShenfen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The logout text is bound like the rows; its click only opens the confirmation dialog.
    view = Utils.findRequiredView(source, R.id.tv_set_logout, "field 'tvSetLogout' and method 'onViewClicked'");
    target.tvSetLogout = Utils.castView(view, R.id.tv_set_logout, "field 'tvSetLogout'", TextView.class);
    viewTvSetLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_wx, "field 'llBindWx' and method 'onViewClicked'");
    target.llBindWx = Utils.castView(view, R.id.ll_bind_wx, "field 'llBindWx'", LinearLayout.class);
    viewLlBindWx = view;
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
    SetActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first so the activity no longer holds the views.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.llSetResetPhone = null;
    target.llSetResetPassword = null;
    target.llSetAbout = null;
    target.llSetShenfen = null;
    target.tvSetLogout = null;
    target.llBindWx = null;

    // The stored views are needed here because the activity's own fields were just nulled.
    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
    viewLlSetResetPhone.setOnClickListener(null);
    viewLlSetResetPhone = null;
    viewLlSetResetPassword.setOnClickListener(null);
    viewLlSetResetPassword = null;
    viewLlSetAbout.setOnClickListener(null);
    viewLlSetAbout = null;
    viewLlSetShenfen.setOnClickListener(null);
    viewLlSetShenfen = null;
    viewTvSetLogout.setOnClickListener(null);
    viewTvSetLogout = null;
    viewLlBindWx.setOnClickListener(null);
    viewLlBindWx = null;
  }
}
