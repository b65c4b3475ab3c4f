/*
 * Wires ChangeInfoActivity's view fields and its onViewClicked handler to the views in a given
 * tree, and undoes that wiring in unbind. The constructor looks up each id and casts it to the
 * field's type. For the three clickable ids it also installs a DebouncingOnClickListener that
 * passes the tapped view to onViewClicked, which switches on its id. Those three views are kept
 * here so unbind can detach their listeners.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class ChangeInfoActivity_ViewBinding implements Unbinder {
  private ChangeInfoActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View ivReturnView;

  private View tvBarKeepView;

  private View ivCleanInfoView;

  @UiThread
  public ChangeInfoActivity_ViewBinding(final ChangeInfoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done separately so the same reference can also get a listener; a
    // missing id throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener ignores repeated taps in quick succession, so one tap on save opens
    // one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and are not remembered here.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_keep, "field 'tvBarKeep' and method 'onViewClicked'");
    target.tvBarKeep = Utils.castView(view, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    tvBarKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChangeInfo = Utils.findRequiredViewAsType(source, R.id.et_change_info, "field 'etChangeInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_info, "field 'ivCleanInfo' and method 'onViewClicked'");
    target.ivCleanInfo = Utils.castView(view, R.id.iv_clean_info, "field 'ivCleanInfo'", ImageView.class);
    ivCleanInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.etChangeInfo = null;
    target.ivCleanInfo = null;

    // Listeners are removed through the references kept here, because the activity's fields are
    // already null at this point.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvBarKeepView.setOnClickListener(null);
    tvBarKeepView = null;
    ivCleanInfoView.setOnClickListener(null);
    ivCleanInfoView = null;
  }
}
