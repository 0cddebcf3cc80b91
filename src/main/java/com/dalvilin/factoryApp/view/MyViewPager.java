/*
 * A ViewPager whose two touch handlers both return false, so a swipe is neither taken from its
 * pages nor handled; pages change only when code calls setCurrentItem.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 底部导航用的 ViewPager：不能左右滑动，只能通过底部按钮切换页面（登录检查在按钮里）。
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
