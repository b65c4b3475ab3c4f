/*
 * Formats phone input in an EditText as 3-4-4 digit groups separated by spaces, moving the cursor
 * past any inserted spaces. The constructor registers the watcher on the field itself.
 * beforeTextChanged snapshots the old length and space count, onTextChanged collects the new text
 * into the shared buffer and decides whether to reformat, and afterTextChanged rewrites the field.
 * The formatting flag stops the setText inside afterTextChanged from reformatting a second time.
 */
package com.example.fullenergy.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class PhoneNumberWatcher implements TextWatcher {

    private EditText editText;

    private int maxLength = 13;   //手机号为11位，考虑到格式，有两位空格所以13位
    private int prevLength = 0;
    private boolean formatting = false;
    private int spaceCount = 0;
    private StringBuffer buffer = new StringBuffer();

    public PhoneNumberWatcher(EditText _editText, int _maxLength) {
        editText = _editText;
        maxLength = _maxLength;
        editText.addTextChangedListener(this);
    }

    public static void attach(EditText _editText) {
        new PhoneNumberWatcher(_editText, 13);
    }

    // - after edit text Changed
    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            int num = 0;
            int selectIndex = editText.getSelectionEnd();

            int i = 0;
            while (i < buffer.length()) {
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                    continue;
                }
                i++;
            }

            for (int j = 0; j < buffer.length(); j++) {
                // Indexes are checked after earlier inserts, so "13812345678" gains a space at 3
                // and then at 8, giving "138 1234 5678" with num = 2.
                if (j == 3 || j == 8) {
                    buffer.insert(j, ' ');
                    num++;
                }
            }
            //若在中间修改，光标设为原位置加空格的个数
            if (num > spaceCount) {
                // Typing the fourth digit after "138" yields "138 1" with num = 1 against
                // spaceCount 0, so a cursor at 4 moves to 5.
                selectIndex += (num - spaceCount);
            }

            char[] chars = new char[buffer.length()];
            buffer.getChars(0, buffer.length(), chars, 0);
            String str = buffer.toString();

            if (selectIndex > str.length()) {
                selectIndex = str.length();
            } else if (selectIndex < 0) {
                selectIndex = 0;
            }

            editText.setText(str);

            //光标显示
            Editable etable = editText.getText();
            // Only the cursor is capped at maxLength; the text itself is not trimmed here.
            if (selectIndex >= maxLength) {
                selectIndex = maxLength;
            }
            Selection.setSelection(etable, selectIndex);
            formatting = false;
        }
    }

    // - before edit text Changed
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        prevLength = s.length();

        if (buffer.length() > 0) {
            buffer.delete(0, buffer.length());
        }
        spaceCount = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') spaceCount++;
        }
    }

    // - onTextChanged
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int curLength = s.length();                     //获取字符串长度
        buffer.append(s.toString());
        // Inputs of two or fewer characters and changes that keep the length are left alone.
        // During the nested setText call the flag is already true, so it is reset instead and the
        // nested afterTextChanged does nothing.
        if (curLength != prevLength && curLength > 2 && !formatting) {
            formatting = true;
        } else {
            formatting = false;
        }
    }
}
