/*
 * ViewPager that asks its parent not to intercept on every touch event it receives, vertical drags
 * included, so a scrolling container cannot take over its swipes.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在可滚动页面里的 ViewPager：横向滑动时不让父控件抢走触摸事件。
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called on every event, not only on ACTION_DOWN, since a parent may try to intercept at
        // any point in the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
