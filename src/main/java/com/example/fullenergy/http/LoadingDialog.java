/*
 * Shows a loading indicator as a dialog. A Builder inflates the progress layout and records an
 * optional theme, and the dialog shows that view and runs the frame animation set as the
 * background of its loadingImageView. The animation starts on a window focus change, because an
 * AnimationDrawable cannot run before its window is attached, and it stops again in onStop.
 * Instances are made through Builder.build(), which picks the themed or the default constructor.
 */
package com.example.fullenergy.http;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.fullenergy.R;

/**
 *  加载数据时提示的对话框
 */

public class LoadingDialog extends Dialog {

    /**
     * Inflated by the Builder, installed in onCreate, and searched for the animated image on every
     * focus change.
     */
    private View contentView;
    private AnimationDrawable loadingAnimation;//动画资源文件,用于loading帧动画
    /**
     * Copied from the Builder, where nothing ever assigns it, so it stays false and a touch
     * outside the dialog does not dismiss it.
     */
    private boolean cancelable;

    /**
     * Uses the platform's default dialog theme; build() takes this path when no style was set.
     */
    public LoadingDialog(Builder builder){
        super(builder.context);
        this.contentView = builder.contentView;
        this.cancelable = builder.cancelable;
    }

    /**
     * Themed variant, reached only through build() when setStyle gave a value other than -1.
     */
    private LoadingDialog(Builder builder, int style){
        super(builder.context, style);
        this.contentView = builder.contentView;
        this.cancelable = builder.cancelable;
    }

    /**
     * Applies the Builder's view and the outside-touch rule when the dialog is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Runs both on gaining and on losing focus, ignoring hasFocus, so the animation is started
     * again at each change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(contentView==null){
            return;
        }
        ImageView img = contentView.findViewById(R.id.loadingImageView);
        // The image's background must be an AnimationDrawable, otherwise this cast throws a
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) img.getBackground();
        loadingAnimation.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a dialog stopped before it ever received focus, when no animation
        // has been fetched yet.
        if(loadingAnimation!=null){
            loadingAnimation.stop();
        }
    }

    /**
     * Each Builder inflates a single view, so two dialogs built from one Builder would share that
     * view, and Android refuses to add a view that already has a parent; use one Builder per
     * dialog.
     */
    public static final class Builder{
        Context context;
        private View contentView;
        private boolean cancelable;
        private int styleResId = -1;// 对话框样式，-1 表示使用默认样式

        public Builder(Context context){
            this.context = context;
            // Inflating here means the view exists before build(), and this context is also the
            // one the dialog is created with.
            contentView = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        }

        public Builder setStyle(int styleResId){
            this.styleResId = styleResId;
            return this;
        }

        public LoadingDialog build(){
            // Any value other than the -1 sentinel is passed to Dialog as a theme resource id.
            if (styleResId != -1){
                return new LoadingDialog(this, styleResId);
            }else{
                return new LoadingDialog(this);
            }
        }

    }
}
