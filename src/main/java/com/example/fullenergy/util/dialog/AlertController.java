/*
 * Holds a CustomDialog's window and the ViewFinder for its content. Params carries the builder's
 * settings until apply writes them onto a new dialog. apply picks the content view and sets preset
 * texts, then sets the window gravity, animation, size and, if one is given, the horizontal
 * margin. findViewById and setOnClickListener delegate to the ViewFinder, which exists only after
 * apply, so calling them earlier throws NullPointerException.
 */
package com.example.fullenergy.util.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog的控制器类
 */
class AlertController {
    private CustomDialog mDialog;
    private Window mWindow;
    private ViewFinder viewFinder;

    public AlertController(CustomDialog dialog, Window window) {
        this.mDialog = dialog;
        this.mWindow = window;
    }

    public void setViewFinder(ViewFinder viewFinder) {
        this.viewFinder = viewFinder;
    }

    public CustomDialog getDialog() {
        return mDialog;
    }

    public Window getWindow() {
        return mWindow;
    }

    public <T extends View> T findViewById(int id) {
        return viewFinder.findView(id);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        viewFinder.setOnClickListener(viewId, listener);
    }

    /**
     * The defaults are cancelable, wrap-content width and height, centered, no animation, no
     * margin and no content view. layoutRes stays 0 until the builder sets it.
     */
    public static class Params {
        public Context context;
        public int theme; //dialog theme
        public boolean cancelable;
        //sparseArray性能更优
        public SparseArray<CharSequence> texts;
        public SparseArray<View.OnClickListener> clickListeners;
        /**
         * 0 means no layout resource. A non-null customView takes precedence in apply.
         */
        public int layoutRes;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public int width;
        public int height;
        public int gravity;
        public int animRes;
        public int horizontalMargin;
        public View customView;
        //实现参数模板
        public Params(Context context, int theme) {
            this.context = context;
            this.theme = theme;
            cancelable = true;
            texts = new SparseArray<>();
            clickListeners = new SparseArray<>();
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
            gravity = Gravity.CENTER;
            animRes = 0; //默认没有动画;
            horizontalMargin = 0; //0表示没有水平边距
            customView = null;
        }
        /*
        * 将参数应用到controller上
        * */
        public void apply(AlertController controller) {
            // When both a layout resource and a custom view are set, the custom view wins because
            // it is checked second. With neither, an IllegalArgumentException is thrown before the
            // dialog is touched.
            ViewFinder viewFinder = null;
            //1.设置布局
            if (layoutRes != 0) {
                viewFinder = new ViewFinder(context, layoutRes);
            }
            if (customView != null) {
                viewFinder = new ViewFinder();
                viewFinder.setRootView(customView);
            }
            if(viewFinder==null){
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            controller.setViewFinder(viewFinder);
            // The content view is set before the texts and window settings. The root only receives
            // layout params once it is attached here, and the margin step at the end depends on
            // that.
            controller.getDialog().setContentView(viewFinder.getRootView());
            //2.设置文本的内容
            for (int i = 0, size = texts.size(); i < size; i++) {
                // Each preset text goes to the TextView with that ID. An ID the layout does not
                // contain is ignored.
                viewFinder.setText(texts.keyAt(i), texts.valueAt(i));
            }
            //3.设置文本的点击事件
            for (int i = 0, size = clickListeners.size(); i < size; i++) {
                viewFinder.setOnClickListener(clickListeners.keyAt(i), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            //4.设置window属性
            Window window = controller.getWindow();
            // Gravity positions the whole dialog window, for example at the bottom when
            // setFromBottom was used.
            window.setGravity(gravity);
            if (animRes != 0) {
                window.setWindowAnimations(animRes);
            }
            // Width and height are written into the window attributes, so MATCH_PARENT from the
            // builder makes the dialog fill the window's width.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
            if (horizontalMargin != 0) {
                setHorizontalMargin(viewFinder.getRootView(), horizontalMargin);
            }

        }
        /*
        * 设置水平方向左右边距
        * */
        private void setHorizontalMargin(View rootView, int horizontalMargin) {
            // The margin is applied only when the root's layout params support margins; otherwise
            // it is silently skipped. Example: 120 px sets the left and right margins to 120 and
            // the top and bottom margins to 0.
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                rootView.requestLayout();
            }
        }
    }
}
