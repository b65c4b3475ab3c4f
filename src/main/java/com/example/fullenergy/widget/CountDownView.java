/*
 * Draws a grey ring with a green arc that shrinks with the seconds left, and the seconds as text
 * in the middle. setCountdownTime sets the total. startCountDown restarts from that total and
 * posts tick on a main-looper Handler. Each tick takes one second off, redraws, and then either
 * posts itself again or calls the listener once it reaches zero. Detaching from the window removes
 * any pending tick.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.example.fullenergy.R;

/**
 * 圆形倒计时：圆弧表示剩余比例，中间显示剩余秒数，每秒刷新一次，到 0 时回调 onFinish
 */
public class CountDownView extends View {

    /**
     * The main looper makes tick run on the UI thread, where invalidate may be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * countdownTime is the total used for the arc fraction, while secondsLeft is the value that is
     * drawn.
     */
    private int countdownTime;
    private int secondsLeft;
    private OnCountDownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With a total of 3, ticks at 1, 2 and 3 seconds show 2, 1 and 0. The third tick calls
            // onFinish and posts nothing more. Starting with 0 shows -1 and finishes on the first
            // tick.
            secondsLeft--;
            invalidate();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onFinish();
            }
        }
    };

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(4 * density);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.bg_list));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.color_green_main));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_green_main));
    }

    /**
     * This neither starts nor stops a count. A tick already pending keeps counting down from the
     * new value.
     */
    public void setCountdownTime(int seconds) {
        countdownTime = seconds;
        secondsLeft = seconds;
        invalidate();
    }

    public void startCountDown() {
        // Removing any pending tick first stops a restart from running two chains that each take a
        // second off.
        handler.removeCallbacks(tick);
        secondsLeft = countdownTime;
        invalidate();
        // The first decrement comes one second after start, so the full value stays on screen for
        // that second.
        handler.postDelayed(tick, 1000);
    }

    public void setAddCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 120 dp square, and resolveSize lets an exact or at-most spec from
        // the parent win.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = circlePaint.getStrokeWidth();
        // The ring is inset by one stroke width on each side, so the stroke, which is centred on
        // the rect, is not clipped.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        arcRect.set(left, top, left + size, top + size);
        canvas.drawOval(arcRect, circlePaint);
        if (countdownTime > 0) {
            // -90 starts the arc at the top, and the sweep is proportional: 30 of 60 seconds left
            // gives 180 degrees. The guard avoids dividing by zero before a total is set.
            canvas.drawArc(arcRect, -90, 360f * secondsLeft / countdownTime, false, arcPaint);
        }
        // ascent is negative, so this puts the text's visual middle at half the view's height.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(secondsLeft + "s", getWidth() / 2f, baseline, textPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    public interface OnCountDownListener {
        void onFinish();
    }
}
