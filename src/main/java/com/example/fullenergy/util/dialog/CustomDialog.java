/*
 * A Dialog built through its nested Builder. Each setter writes into an AlertController.Params.
 * create makes the dialog, lets the params build its content and window, then applies the cancel
 * behaviour and listeners. After that, callers reach views inside the content through findView and
 * setOnClickListener. Both work only on dialogs made by create or show, because only those have
 * run apply.
 */
package com.example.fullenergy.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.fullenergy.R;

/**
 * 自定义Dialog
 * 1.建造者模式
 * 2.缓存View
 */
public class CustomDialog extends Dialog {

    private AlertController controller;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Dialog's constructor has already created the window by this point, so the controller can
        // keep it for apply.
        controller = new AlertController(this, getWindow());
    }

    public <T extends View> T findView(int id) {
        return controller.findViewById(id);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener){
        controller.setOnClickListener(viewId, listener);
    }




    public static class Builder {

        private AlertController.Params mParams;

        public Builder(Context context) {
            this(context, R.style.dialog);//默认主题
        }

        public Builder(Context context, int theme) {
            mParams = new AlertController.Params(context, theme);
        }

        public Builder setLayoutRes(int layoutRes) {
            // Clears any custom view so that apply uses this layout resource.
            mParams.customView = null;
            mParams.layoutRes = layoutRes;
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            this.mParams.texts.put(viewId, text);
            return this;
        }

        public Builder setWidthMatchParent() {
            this.mParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * Gravity becomes bottom whether or not animation is requested. The slide-in animation is
         * added only when the flag is true.
         */
        public Builder setFromBottom(boolean animation) {
            if (animation) {
                mParams.animRes = R.style.anim_from_bottom;
            }
            mParams.gravity = Gravity.BOTTOM;
            return this;
        }

        public Builder setHorizontalMargin(int margin) {
            mParams.horizontalMargin = margin;
            return this;
        }

        public Builder setAnimation(int animRes) {
            mParams.animRes = animRes;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mParams.cancelable = cancelable;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog customDialog = new CustomDialog(mParams.context, mParams.theme);
            mParams.apply(customDialog.controller);
            customDialog.setCancelable(mParams.cancelable);
            // Tapping outside dismisses only a cancelable dialog. For a non-cancelable one,
            // setCanceledOnTouchOutside is not called at all.
            if (mParams.cancelable) {
                customDialog.setCanceledOnTouchOutside(true);
            }
            // The cancel and dismiss listeners are set even when they are null.
            customDialog.setOnCancelListener(mParams.onCancelListener);
            customDialog.setOnDismissListener(mParams.onDismissListener);
            if (mParams.onKeyListener != null) {
                customDialog.setOnKeyListener(mParams.onKeyListener);
            }
            return customDialog;
        }

        /**
         * Returns the already shown dialog so callers can look up its views and attach click
         * listeners.
         */
        public CustomDialog show() {
            CustomDialog alertDialog = create();
            alertDialog.show();
            return alertDialog;
        }
    }
}
