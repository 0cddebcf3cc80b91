/*
 * An EditText that, once given a callback, consumes every touch and calls the callback when the
 * finger lifts, so no touch reaches the normal text editing handling; without a callback it
 * behaves as usual.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 搜索框：设置了 OnTouch 时，手指抬起即回调（如跳到搜索页）；没有设置时就是普通输入框。
 */
public class SearchBox extends EditText {
    private OnTouch onTouch;

    public interface OnTouch {
        void onTouch();
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouch(OnTouch onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouch == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onTouch.onTouch();
        }
        return true;
    }
}
