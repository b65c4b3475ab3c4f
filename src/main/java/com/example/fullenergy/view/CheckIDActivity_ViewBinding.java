/*
 * Binds CheckIDActivity's eleven view fields from a view tree by id and forwards taps on the
 * return bar and the go-verify button to onViewClicked. Only those two views get
 * DebouncingOnClickListeners, so only they are kept here for unbind to detach. unbind nulls every
 * bound field, then removes both listeners.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class CheckIDActivity_ViewBinding implements Unbinder {
  private CheckIDActivity target;

  /**
   * Held so unbind can still reach the view after the activity's field is nulled.
   */
  private View ivReturnView;

  private View tvGoRenzhengView;

  @UiThread
  public CheckIDActivity_ViewBinding(final CheckIDActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast as two separate steps so the same reference can get a listener; the cast
    // throws, naming the field, if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every id bound here is required, so a layout lacking any of them fails binding with the
    // field name in the message.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.ivRenzhengOk = Utils.findRequiredViewAsType(source, R.id.iv_renzheng_ok, "field 'ivRenzhengOk'", ImageView.class);
    target.tvShenzhengStatus = Utils.findRequiredViewAsType(source, R.id.tv_shenzheng_status, "field 'tvShenzhengStatus'", TextView.class);
    target.llRenzhengStatus = Utils.findRequiredViewAsType(source, R.id.ll_renzheng_status, "field 'llRenzhengStatus'", LinearLayout.class);
    target.tvRenzhengName = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_name, "field 'tvRenzhengName'", TextView.class);
    target.tvRenzhengId = Utils.findRequiredViewAsType(source, R.id.tv_renzheng_id, "field 'tvRenzhengId'", TextView.class);
    target.llHaveId = Utils.findRequiredViewAsType(source, R.id.ll_have_id, "field 'llHaveId'", LinearLayout.class);
    // The go-verify button is bound the same way as the return bar because it also routes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_go_renzheng, "field 'tvGoRenzheng' and method 'onViewClicked'");
    target.tvGoRenzheng = Utils.castView(view, R.id.tv_go_renzheng, "field 'tvGoRenzheng'", TextView.class);
    tvGoRenzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    target.llNoId = Utils.findRequiredViewAsType(source, R.id.ll_no_id, "field 'llNoId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckIDActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivRenzhengOk = null;
    target.tvShenzhengStatus = null;
    target.llRenzhengStatus = null;
    target.tvRenzhengName = null;
    target.tvRenzhengId = null;
    target.llHaveId = null;
    target.tvGoRenzheng = null;
    target.llNoId = null;

    // Listeners are detached through the references kept here, since the activity's fields were
    // nulled above.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    tvGoRenzhengView.setOnClickListener(null);
    tvGoRenzhengView = null;
  }
}
