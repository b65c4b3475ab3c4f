/*
 * Binds the views of a WxInfoActivity layout to its fields and sends clicks on the return and info
 * rows to its onViewClicked method, then undoes all of it on unbind. The constructor looks up each
 * view inside the given source view. It keeps the two clickable views so their listeners can be
 * removed later. unbind may run only once: it clears the target's fields and both listeners, and a
 * second call throws.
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

public class WxInfoActivity_ViewBinding implements Unbinder {
  private WxInfoActivity target;

  private View ivReturnView;
  private View llWxInfoView;

  @UiThread
  public WxInfoActivity_ViewBinding(final WxInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the source, and the text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wx_info, "field 'llWxInfo' and method 'onViewClicked'");
    target.llWxInfo = Utils.castView(view, R.id.ll_wx_info, "field 'llWxInfo'", LinearLayout.class);
    llWxInfoView = view;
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
    WxInfoActivity target = this.target;
    // A null target means unbind already ran; the target is cleared before anything else, so a
    // second call fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.tvWxName = null;
    target.llWxInfo = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    llWxInfoView.setOnClickListener(null);
    llWxInfoView = null;
  }
}
