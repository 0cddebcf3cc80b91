/*
 * ListView that chooses its selector on each press from the touched row's position, so the
 * highlight shape matches the row.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.dalvilin.factoryApp.R;

/**
 * 圆角 ListView：按下时第一行、最后一行、唯一一行和中间行用各自的圆角背景。
 */
public class CornerListView extends ListView {
    public CornerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // pointToPosition maps the touch to a position, or INVALID_POSITION for gaps, and the
            // selector is then left unchanged.
            int item = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (item != INVALID_POSITION) {
                // With one row, last is 0 and row 0 gets the single-item background. With five
                // rows, 0 is first, 4 is last, and 1 to 3 use the middle background.
                int last = getAdapter().getCount() - 1;
                if (item == 0) {
                    setSelector(last == 0 ? R.drawable.corner_list_single_item : R.drawable.corner_list_first_item);
                } else if (item == last) {
                    setSelector(R.drawable.corner_list_last_item);
                } else {
                    setSelector(R.drawable.corner_list_item);
                }
            }
        }
        // Nothing is consumed here; the selector only changes before normal touch handling.
        return super.onInterceptTouchEvent(ev);
    }
}
