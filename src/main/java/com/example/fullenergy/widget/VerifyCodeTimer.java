/*
 * Counts down on a TextView, showing the seconds left with an optional suffix. The view is
 * unclickable while the count runs, and its label and clickability are restored when time runs
 * out.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.fullenergy.R;

public class
VerifyCodeTimer extends CountDownTimer {
    private TextView textView;
    private String suffix;
    private final Context context;

    public VerifyCodeTimer(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture,countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    public VerifyCodeTimer(Context context, TextView textView, long millisInFuture, long countDownInterval, String suffix) {
        this(context,textView,millisInFuture,countDownInterval);
        this.suffix = suffix;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is turned off on every tick, so the view cannot be clicked again until
        // onFinish.
        textView.setClickable(false);
        if(suffix != null) {
            textView.setText(millisUntilFinished / 1000 + "s" + suffix);
        }else {
            textView.setText(millisUntilFinished / 1000 + "s");
        }
        SpannableString spannableString = new SpannableString(textView.getText().toString());
        // Colours characters 0 and 1 green, which covers two-digit seconds such as 59 in 59s. With
        // one digit left, e.g. 9s, the s is coloured too.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bt_bg_green)),0,2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        // When a suffix was given, the finished text is the suffix alone; otherwise it is the
        // default label.
        if(suffix != null) {
            textView.setText(suffix);
        }else {
            textView.setText("获取验证码");
        }
        textView.setClickable(true);
    }

}
