/*
 * A LinearLayout that inflates a row of EditText boxes for a verification code. It moves focus
 * forward as each box is filled and back on delete, and reports the joined code once every box has
 * text. It serves as text and key listener for the five boxes. The focused position is tracked in
 * index, which onTextChanged and onKey move, while focusFirstEmpty moves focus without updating
 * index. childCount comes from the ll_ets container, and each of its children is cast to EditText.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.fullenergy.R;

/**
 * 默认通过5个EditText实现输入五位验证码的功能
 * <p>
 * 当输入验证码完成后会回调用户设置的自定义事件
 */
public class SmInputView extends LinearLayout implements TextWatcher, View.OnKeyListener {

    private Context context;
    private LinearLayout etContainer;//di ceng
    /************************************************************
     *输入验证码完成后的回调接口

     *                                                           *
     *********************************************************** */
    public interface OnCodeCompleteListener {
        void onComplete(String code);
    }

    private OnCodeCompleteListener listener;
    //记录输入的下标
    private int index = 0;
    private int childCount;

    public SmInputView(Context context) {
        super(context);
        init(context);
    }

    public SmInputView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SmInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates into this view, so the layout becomes its child. childCount is read once here, so
     * boxes added later are not counted.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_input_code,this);
        etContainer = findViewById(R.id.ll_ets);
        childCount = etContainer.getChildCount();
        etOne   = view.findViewById(R.id.et_one);
        etTwo   = view.findViewById(R.id.et_two);
        etThree = view.findViewById(R.id.et_three);
        etFour  = view.findViewById(R.id.et_four);
        etFive  = view.findViewById(R.id.et_five);
        //对每一个输入框都添加监听事件
        etOne.addTextChangedListener(this);
        etTwo.addTextChangedListener(this);
        etThree.addTextChangedListener(this);
        etFour.addTextChangedListener(this);
        etFive.addTextChangedListener(this);
        //对按键设置监听
        etOne.setOnKeyListener(this);
        etTwo.setOnKeyListener(this);
        etThree.setOnKeyListener(this);
        etFour.setOnKeyListener(this);
        etFive.setOnKeyListener(this);
        //首先让第一个输入框获取焦点
        etOne.setFocusable(true);
    }

    private EditText etOne;
    private EditText etTwo;
    private EditText etThree;
    private EditText etFour;
    private EditText etFive;
    //beforeTextChanged在输入框文字改变前触发回调
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * onTextChanged在输入框文字变化时触发回调
     * 这里若监听输入个数，当变化后的字符数为1时为第一位输入，应切换到下一个输入框
     **/
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Advances only when text is inserted at the start of a box, and stops at the last child.
        // It moves on from index, not from the box that actually changed.
        if (start == 0 && count >= 1 && index != childCount - 1) {
            index++;
            etContainer.getChildAt(index).requestFocus();
        }
    }

    /**
     * afterTextChanged在输入框文字改变后触发回调
     * 这里若监听输入完成，当前5个输入框均有字符则代表输入完毕
     **/
    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty change refocuses the first empty box, which may differ from index, then
        // checks for completion. Clearing a box does neither.
        if (s.length() != 0) {
            focusFirstEmpty();

            notifyCodeComplete();
        }
    }

    //通知输入完成
    private void notifyCodeComplete() {
        StringBuilder builder;
        builder = new StringBuilder();
        boolean pass = true;
        String str;
        // Stops at the first empty box, so the listener fires only when all childCount boxes hold
        // text. Their contents are joined in order, e.g. 1, 2, 3, 4, 5 gives 12345.
        for (int i = 0; i < childCount; i++) {
            EditText editText = (EditText) etContainer.getChildAt(i);
            str = editText.getText().toString();
            if (str.length() == 0) {
                pass = false;
                break;
            }
            builder.append(str);
        }
        if (pass && listener != null) {
            listener.onComplete(builder.toString());
        }
    }

    //将焦点切换至第一个null的EditText
    private void focusFirstEmpty() {
        //focusFirstEmpty将焦点切换至第一个内容空的EditText
        int len;
        for (int i = 0; i < childCount; i++) {
            EditText editText = (EditText) etContainer.getChildAt(i);
            len = editText.getText().length();
            if (len < 1) {
                editText.requestFocus();
                break;
            }
        }
    }

    /***********************************************************
     *处理用户删除字符时的动作
     *                                                          *
     ***********************************************************/
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        EditText editText = (EditText) v;
        //获取当前EditText中文字长度
        int len = editText.getText().length();
        //只处理删除键被按下的情况，若EditText中文字长度为0，将焦点切换至前一个EditText
        if (keyCode == KeyEvent.KEYCODE_DEL && len == 0) {
            int keyAction = event.getAction();
            //只响应一次，不执行会响应两次
            if (index != 0 && keyAction == KeyEvent.ACTION_DOWN) {
                index--;
                etContainer.getChildAt(index).requestFocus();
                EditText tmp = (EditText) etContainer.getChildAt(index);
                tmp.setText("");
            }
            // Returning false lets the EditText still handle the key itself.
            return false;
        } else {
            return false;
        }
    }

    public void setListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }

}
