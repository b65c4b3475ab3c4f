/*
 * Connects the profile screen's views to the fields of a UserInfoActivity and disconnects them
 * again. The constructor finds each view by id under the root view, checks its class and assigns
 * it. For the five clickable views it keeps a reference here and attaches a listener that calls
 * the activity's onViewClicked. unbind may run only once; it nulls the activity's fields and then
 * removes those listeners.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this field, and a null value means the bindings are already cleared.
   */
  private UserInfoActivity target;

  /**
   * References are kept only for views that have a click listener, so that unbind can detach it.
   */
  private View ivReturnView;

  private View ivCenterImgView;

  private View llUserPhoneView;

  private View llUserNameView;

  private View llUserSexView;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    // This view is cast to LinearLayout to match the field type in the activity, so the layout
    // element with this id must be a LinearLayout.
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    ivReturnView = view;
    // All five listeners call the same onViewClicked, which dispatches on the view id. The
    // debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_img, "field 'ivCenterImg' and method 'onViewClicked'");
    target.ivCenterImg = Utils.castView(view, R.id.iv_center_img, "field 'ivCenterImg'", ImageView.class);
    ivCenterImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCenterPhone = Utils.findRequiredViewAsType(source, R.id.tv_center_phone, "field 'tvCenterPhone'", TextView.class);
    target.ivCenterVip = Utils.findRequiredViewAsType(source, R.id.iv_center_vip, "field 'ivCenterVip'", ImageView.class);
    target.tvCenterVip = Utils.findRequiredViewAsType(source, R.id.tv_center_vip, "field 'tvCenterVip'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_phone, "field 'llUserPhone' and method 'onViewClicked'");
    target.llUserPhone = Utils.castView(view, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
    llUserPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_name, "field 'llUserName' and method 'onViewClicked'");
    target.llUserName = Utils.castView(view, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    llUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_sex, "field 'llUserSex' and method 'onViewClicked'");
    target.llUserSex = Utils.castView(view, R.id.ll_user_sex, "field 'llUserSex'", LinearLayout.class);
    llUserSexView = view;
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
    // Copying and then nulling target before any work makes a second call throw instead of
    // touching fields that are already cleared.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivCenterImg = null;
    target.tvCenterPhone = null;
    target.ivCenterVip = null;
    target.tvCenterVip = null;
    target.tvUserPhone = null;
    target.llUserPhone = null;
    target.tvUserName = null;
    target.llUserName = null;
    target.tvUserSex = null;
    target.llUserSex = null;

    // Each listener captures the activity, so removing it lets the activity be released even if
    // the views stay around.
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivCenterImgView.setOnClickListener(null);
    ivCenterImgView = null;
    llUserPhoneView.setOnClickListener(null);
    llUserPhoneView = null;
    llUserNameView.setOnClickListener(null);
    llUserNameView = null;
    llUserSexView.setOnClickListener(null);
    llUserSexView = null;
  }
}
