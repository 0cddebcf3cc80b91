/*
 * GridView that measures with an AT_MOST height of Integer.MAX_VALUE >> 2, a size that fits the
 * bits a MeasureSpec keeps for size, so it grows to show every row instead of scrolling inside a
 * scrolling parent.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在 ScrollView / ListView 中完全展开的 GridView。
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored; only the width spec from the parent is kept.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
