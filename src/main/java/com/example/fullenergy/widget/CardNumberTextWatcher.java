/*
 * Formats card-number input in an EditText into groups of four digits separated by spaces as the
 * user types. The constructor registers the watcher on the field, so creating an instance is
 * enough; attach does this with a limit of 19. beforeTextChanged records the old length and space
 * count. onTextChanged copies the new text into digitsBuffer and decides whether regrouping is
 * needed. afterTextChanged rebuilds the spacing, rewrites the field and moves the cursor.
 */
package com.example.fullenergy.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 *
 * 此类用作当输入银行卡号时，每4个字符插入一个空格
 *
 */
public class CardNumberTextWatcher implements TextWatcher {

    private EditText editText; // 监视的EditText
    private int maxLength = 19; // 最大长度
    private int previousLength = 0; // 记录修改之前的文本长度
    private boolean spacingPending; // 是否需要处理
    private int spaceCount; // 已有的空格数目
    private StringBuffer digitsBuffer = new StringBuffer();

    public CardNumberTextWatcher(EditText editText, int maxLength) {
        super();
        spacingPending = false;
        spaceCount = 0;
        this.editText = editText;
        this.maxLength = maxLength;
        this.editText.addTextChangedListener(this); // 加入文本监听器
    }

    public static void attach(EditText editText) {
        new CardNumberTextWatcher(editText, 19);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
        if (digitsBuffer.length() > 0) {
            digitsBuffer.delete(0, digitsBuffer.length());
        }
        spaceCount = 0;

        // 计算s中已有空格的个数
        for (int i = 0; i < s.length(); ++i) {
            if (s.charAt(i) == ' ')
                ++spaceCount;
        }
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int stringLength = s.length();
        digitsBuffer.append(s.toString());

        // 如果长度没有发生变化或字符数小于4，不做处理
        if (stringLength != previousLength && stringLength > 3 && !spacingPending) {
            spacingPending = true;
        } else {
            spacingPending = false;
        }
    }

    public void afterTextChanged(Editable s) {
        if (spacingPending) {
            int selectionEndPos = editText.getSelectionEnd();
            // 删除所有空格，重新计算，添加
            for (int i = 0; i < digitsBuffer.length();) {
                if (digitsBuffer.charAt(i) == ' ') {
                    digitsBuffer.deleteCharAt(i);
                } else {
                    ++i;
                }
            }
            int j = 0;
            for (int i = 0; i < digitsBuffer.length(); ++i) {
                // The buffer grows as spaces are inserted, so these indices fall after each group
                // of four: 123456789 becomes 1234 56789, and at index 9 it becomes 1234 5678 9.
                if (i == 4 || i == 9 || i == 14) {
                    digitsBuffer.insert(i, ' ');
                    ++j;
                }
            }
            // Moves the cursor past newly added spaces: typing the fifth digit of 12345 with the
            // cursor at 5, no old spaces and one new one gives 1234 5 with the cursor at 6.
            if (j > spaceCount) {
                selectionEndPos += (j - spaceCount);
            }
            char[] newChar = new char[digitsBuffer.length()];
            digitsBuffer.getChars(0, digitsBuffer.length(), newChar, 0);
            String resultString = digitsBuffer.toString();

            if (selectionEndPos >= resultString.length()) {
                selectionEndPos = resultString.length();
            } else if (selectionEndPos < 0) {
                selectionEndPos = 0;
            }

            editText.setText(resultString);
            // The cursor is also capped at maxLength, which counts the spaces.
            Selection.setSelection(editText.getText(), selectionEndPos < maxLength ? selectionEndPos : maxLength);

            spacingPending = false;
        }
    }
}
