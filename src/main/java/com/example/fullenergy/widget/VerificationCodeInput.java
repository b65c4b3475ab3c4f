/*
 * Turns a row of one-character EditText boxes into a single code field. This view is the
 * TextWatcher and key listener for every box. Typing moves currentIndex and focus forward, and
 * backspace on an empty box moves them back and clears the previous box. After each non-empty
 * change the boxes are read in child order, and the joined text is reported once every box is
 * filled. A box's index in editTexts, its child index and its view id are all the same number.
 */
package com.example.fullenergy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.fullenergy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过多个EditText实现输入验证码的功能
 * <p>
 * 当输入验证码完成后会回调用户设置的自定义事件
 */
public class VerificationCodeInput extends LinearLayout implements TextWatcher, View.OnKeyListener{

    /************************************************************
     *输入验证码完成后的回调接口
     *********************************************************** */
    public interface OnCodeCompleteListener {
        void onComplete(String code);
    }

    /**
     * notifyCodeComplete reports only when this is non-null, and it disables the boxes only in
     * that case too.
     */
    private OnCodeCompleteListener listener;
    // 默认有5个代码框
    private int codeLength = 5;
    // 每个输入代码框宽度
    private int boxWidth = 80;
    // 每个输入代码框高度
    private int boxHeight = 80;
    // 代码框之间的水平距离
    private int boxMarginHorizontal = 14;
    // 代码框之间的垂直距离
    private int boxMarginVertical = 14;
    // 代码框输入类型，支持number、password、text、phone等
    private String inputType = "number";
    // 当前选中输入代码框的背景图片
    private Drawable selectedBackground = null;
    // 默认输入代码框的背景图片
    private Drawable normalBackground = null;
    // 所有输入是否已经填写完成
    private boolean filled = false;
    // 缓存验证码输入文本框
    private List<EditText> editTexts = new ArrayList<EditText>();
    //记录输入的下标
    private int currentIndex = 0;

    /**
     * Boxes are created only by the two-argument constructor, which is the one XML inflation uses.
     * The other constructors leave the view with no boxes.
     */
    public VerificationCodeInput(Context context) {
        super(context);

    }

    public VerificationCodeInput(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // The styleable names are used as declared, and all attributes are read before any box is
        // built.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.vericationCodeInput);
        // Unset margins default to 0.
        codeLength = typedArray.getInt(R.styleable.vericationCodeInput_box, 5);//设置验证码的长度length，
        // Margins are read as pixel dimensions and truncated to int.
        boxMarginHorizontal = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_h_padding, 0);//设置格子之间的水平距离
        boxMarginVertical = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_v_padding, 0);//垂直距离
        selectedBackground = typedArray.getDrawable(R.styleable.vericationCodeInput_box_bg_focus);
        normalBackground = typedArray.getDrawable(R.styleable.vericationCodeInput_box_bg_normal);
        // getString returns null when the attribute is unset. No inputType branch then matches,
        // and boxes keep TYPE_CLASS_PHONE.
        inputType = typedArray.getString(R.styleable.vericationCodeInput_inputType);
        // When unset, width and height fall back to the field values of 80, taken as pixels.
        boxWidth = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_width, boxWidth);
        boxHeight = (int) typedArray.getDimension(R.styleable.vericationCodeInput_child_height, boxHeight);
        // The TypedArray is recycled only after its last read.
        typedArray.recycle();
        // Boxes are built last because createEditTexts reads every field set above.
        createEditTexts();
    }

    public VerificationCodeInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds codeLength boxes with the same size and margins. Box 0 starts with the selected
     * background and the others with the normal one. A codeLength of 0 builds no boxes.
     */
    private void createEditTexts() {
        for (int i = 0; i < codeLength; i++) {
            final EditText editText = new EditText(getContext());
            LayoutParams layoutParams = new LayoutParams(boxWidth, boxHeight);//等分空间
            layoutParams.bottomMargin = boxMarginVertical;
            layoutParams.topMargin = boxMarginVertical;
            layoutParams.leftMargin = boxMarginHorizontal;
            layoutParams.rightMargin = boxMarginHorizontal;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.weight = 1;
            // Every box sends its key events to this view, so onKey has to find the box from v.
            editText.setOnKeyListener(this);
            if (i == 0) {
                setBoxBackground(editText, true);
            } else {
                setBoxBackground(editText, false);
            }
            editText.setTextColor(Color.BLACK);
            editText.setLayoutParams(layoutParams);
            editText.setGravity(Gravity.CENTER);
            // TYPE_CLASS_PHONE is the default. The branches below override it, except "password",
            // which keeps the phone keyboard and only masks the text.
            editText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
            // Each box holds at most one character. A longer insert is cut to its first character.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if ("number".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("password".equals(inputType)) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if ("text".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if ("phone".equals(inputType)) {
                editText.setInputType(EditorInfo.TYPE_CLASS_PHONE);
            }
            editText.setId(i);
            editText.setEms(1);
            // All boxes share one watcher, and the text callbacks are not told which box changed,
            // so onTextChanged goes by currentIndex.
            editText.addTextChangedListener(this);
            // Box i is child i. notifyCodeComplete and focusFirstEmpty rely on this when they cast
            // getChildAt(i) to EditText.
            addView(editText, i);
            editTexts.add(editText);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get LinearLayout params read from their own attributes.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure already measures the children. They are measured again here with the
        // parent's own specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
        // With no children, the size set by super.onMeasure stands.
        if (childCount > 0) {
            View child = getChildAt(0);
            int height = child.getMeasuredHeight();
            int width = child.getMeasuredWidth();
            // Size comes from box 0 alone, so all boxes are assumed equal. With 80x80 boxes,
            // margins of 14 and length 5: width = (80+14)*5+14 = 484, height = 80+28 = 108, then
            // clamped by resolveSize.
            int measuredHeight = height + boxMarginVertical * 2;
            int measuredWidth = (width + boxMarginHorizontal) * codeLength + boxMarginHorizontal;
            setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Every child is forced visible on each layout pass.
            child.setVisibility(VISIBLE);
            int h = child.getMeasuredHeight();
            int w = child.getMeasuredWidth();
            // Boxes sit left to right with no margin before the first. With w=80 and margin 14 the
            // lefts are 0, 94, 188, 282, 376.
            int childLeft = (w + boxMarginHorizontal) * i;
            // Every box has the same top, one vertical margin down from this view's top.
            int childTop = boxMarginVertical;
            child.layout(childLeft, childTop, childLeft + w, childTop + h);
        }
    }

    /**
     * If the drawable for the requested state is null, the box keeps its current background.
     */
    private void setBoxBackground(EditText editText, boolean isSelected) {
        // Both checks test isSelected, so at most one of the two backgrounds is applied.
        if (normalBackground != null && !isSelected) {
            editText.setBackground(normalBackground);
        } else if (selectedBackground != null && isSelected) {
            editText.setBackground(selectedBackground);
        }
    }
    //beforeTextChanged在输入框文字改变前触发回调
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * onTextChanged在输入框文字变化时触发回调
     * 这里若监听输入个数，当变化后的字符数为1时为第一位输入，应切换到下一个输入框
     **/
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The selected background follows focus. currentIndex stops at the last box, so filling it
        // moves nothing.
        if (start == 0 && count >= 1 && currentIndex != editTexts.size() - 1) {
            // For example, with 5 boxes, typing into box 0 moves currentIndex to 1 and gives box 1
            // focus and the selected background. setText("") reports count 0, so clearing a box
            // never moves the index forward.
            currentIndex++;
            editTexts.get(currentIndex).requestFocus();
            setBoxBackground(editTexts.get(currentIndex), true);
            setBoxBackground(editTexts.get(currentIndex - 1), false);
        }
    }

    /**
     * afterTextChanged在输入框文字改变后触发回调
     * 这里若监听输入完成，当所有输入框均有字符则代表输入完毕
     **/
    @Override
    public void afterTextChanged(Editable s) {
        // Deletions leave the length at 0, which skips both the focus move and the completion
        // check.
        if (s.length() != 0) {
            // Focus goes to the first empty box in child order. currentIndex and the backgrounds
            // are not changed here.
            focusFirstEmpty();

            notifyCodeComplete();
        }
    }

    //通知输入完成
    private void notifyCodeComplete() {
        // The boxes are read from 0 to codeLength - 1 and the loop stops at the first empty one.
        // For example "1","2","3","4","5" join to "12345".
        StringBuilder code = new StringBuilder();
        boolean isInputCompleted = true;
        for (int i = 0; i < codeLength; i++) {
            EditText editText = (EditText) getChildAt(i);
            String value = editText.getText().toString();
            if (value.length() == 0) {
                isInputCompleted = false;
                break;
            }
            code.append(value);
        }
        // With no listener nothing is reported and the boxes stay enabled, so this check runs
        // again on every later change.
        if (isInputCompleted && listener != null) {
            listener.onComplete(code.toString());
            // After a full code is reported all boxes are disabled, so input and deletion stop
            // until setEnabled(true) is called.
            setEnabled(false);
        }
    }

    /**
     * 设置EditView是否可用
     **/
    @Override
    public void setEnabled(boolean enabled) {
        // Only the children are toggled. This view's own enabled flag is unchanged because
        // super.setEnabled is never called.
        int length = getChildCount();
        // Only children are changed, so newly enabled boxes keep their text and backgrounds.
        for (int i = 0; i < length; i++) {
            View child = getChildAt(i);
            child.setEnabled(enabled);
        }
    }

    //将焦点切换至第一个null的EditText
    private void focusFirstEmpty() {
        //focusFirstEmpty将焦点切换至第一个内容空的EditText
        int len;
        int length = getChildCount();
        // The search goes over child views rather than editTexts, and the two hold the same boxes
        // in the same order.
        for (int i = 0; i < length; i++) {
            EditText editText = (EditText) getChildAt(i);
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

        // The cast holds because this listener is attached only to the boxes in createEditTexts.
        EditText editText = (EditText) v;
        //获取当前EditText中文字长度
        int len = editText.getText().length();
        //只处理删除键被按下的情况，若EditText中文字长度为0，将焦点切换至前一个EditText
        if (keyCode == KeyEvent.KEYCODE_DEL && len == 0) {
            int keyAction = event.getAction();
            //只响应一次，不执行会响应两次
            if (currentIndex != 0 && keyAction == KeyEvent.ACTION_DOWN) {
                currentIndex--;
                editTexts.get(currentIndex).requestFocus();
                setBoxBackground(editTexts.get(currentIndex), true);
                // The box being left loses the selected background, so exactly one box stays
                // selected after moving back.
                setBoxBackground(editTexts.get(currentIndex + 1), false);
                EditText tmp = editTexts.get(currentIndex);
                // Clearing the previous box means one backspace on an empty box also erases the
                // prior character. The selected background moves back with focus.
                tmp.setText("");
            }
            // Returning false lets the EditText handle the key as well. Both paths return false,
            // so no key is ever consumed here.
            return false;
        } else {
            return false;
        }
    }

}
