/*
 * ListView that measures with an AT_MOST height of Integer.MAX_VALUE >> 2, so it lays out all its
 * rows at full height instead of scrolling inside a scrolling parent.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在 ScrollView / ListView 中完全展开的 ListView。
 */
public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replacing the parent's height spec makes the list report its full content height, and
        // the parent does the scrolling.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
