/*
 * Binds SubIDActivity's eight views to the layout and routes clicks on the return button, both
 * photo tiles and submit into one onViewClicked(View), which switches on the view id. The four
 * clickable views are also kept in fields so unbind can remove their listeners. unbind then clears
 * the target's view fields and refuses a second call.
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

public class SubIDActivity_ViewBinding implements Unbinder {
  private SubIDActivity target;

  private View viewReturn;

  private View viewPhotoFront;

  private View viewPhotoBack;

  private View viewSubmit;

  @UiThread
  public SubIDActivity_ViewBinding(final SubIDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, if the id is missing from the layout, so
    // every id listed here must stay in activity_sub_id.
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", LinearLayout.class);
    viewReturn = view;
    // The debouncing listener drops a tap that follows another too closely. For example, a double
    // tap on submit calls uploadFiles once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.tvBarKeep = Utils.findRequiredViewAsType(source, R.id.tv_bar_keep, "field 'tvBarKeep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo_front, "field 'ivPhotoFront' and method 'onViewClicked'");
    target.ivPhotoFront = Utils.castView(view, R.id.iv_photo_front, "field 'ivPhotoFront'", ImageView.class);
    viewPhotoFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_back, "field 'ivPhotoBack' and method 'onViewClicked'");
    target.ivPhotoBack = Utils.castView(view, R.id.iv_photo_back, "field 'ivPhotoBack'", ImageView.class);
    viewPhotoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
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
    SubIDActivity target = this.target;
    // A null target marks the binding as cleared, so a second unbind fails here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReturn = null;
    target.tvBarTitle = null;
    target.tvBarKeep = null;
    target.ivPhotoFront = null;
    target.ivPhotoBack = null;
    target.etCardName = null;
    target.etCardId = null;
    target.tvSubmit = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // listener classes after unbind.
    viewReturn.setOnClickListener(null);
    viewReturn = null;
    viewPhotoFront.setOnClickListener(null);
    viewPhotoFront = null;
    viewPhotoBack.setOnClickListener(null);
    viewPhotoBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
