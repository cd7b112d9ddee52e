/*
 * An AppCompatEditText that moves the caret back to the end of the text whenever it lands
 * elsewhere, so typing always appends.
 */
package com.telreza.qddriver.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;

/**
 * 光标始终在文字末尾的输入框
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context) {
        super(context);
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        Editable text = getText();
        // Only a bare caret (start equals end) is moved and range selections are left alone.
        // setSelection re-enters this method with the caret already at the end, which stops the
        // loop.
        if (text != null && selStart == selEnd && selStart != text.length()) {
            setSelection(text.length());
        }
    }
}
