/*
 * Looks up AgreementActivity's WebView, title bar views and back row by id, and wires a debounced
 * click on the back row to the no-argument onViewClicked. unbind nulls those fields, detaches the
 * listener, and throws if called a second time.
 */
package com.example.fullenergy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fullenergy.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View ivReturnView;

  @UiThread
  public AgreementActivity_ViewBinding(AgreementActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception if the id is missing from the layout or the
    // view is not of the field type.
    target.wbAgreeInfo = Utils.findRequiredViewAsType(source, R.id.wb_agree_info, "field 'wbAgreeInfo'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target method takes no View, so the clicked view v is not passed on.
        target.onViewClicked();
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wbAgreeInfo = null;
    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
  }
}
