/*
 * EditText that shows a delete icon as its right compound drawable while it is focused and
 * non-empty, and clears the text when that icon is tapped. Focus and text changes both call
 * setClearIconVisible, which swaps only the right drawable and keeps the other three.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalvilin.factoryApp.R;

/**
 * 带删除按钮的输入框：获得焦点且有内容时右侧显示删除图标，点击图标清空内容。
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = getResources().getDrawable(R.mipmap.ic_edit_text_delbtn);
        // The icon is a square of the text size in pixels; the bounds are required because
        // setCompoundDrawables draws using the drawable's own bounds.
        int size = (int) getTextSize();
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden until focus and text both allow it.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, only while the icon is shown, and only when x lies between
        // getWidth() - getTotalPaddingRight() and getWidth() - getPaddingRight(), the column the
        // right drawable occupies.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
        }
        // The event is still passed on, so normal focus and cursor handling happen.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The icon shows only when focus arrives with existing text, and hides whenever focus
        // leaves.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // setText("") also triggers this, which hides the icon right after a clear.
        setClearIconVisible(hasFocus() && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Reads the current drawables first so left, top and bottom drawables set elsewhere are
     * preserved.
     */
    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }
}
