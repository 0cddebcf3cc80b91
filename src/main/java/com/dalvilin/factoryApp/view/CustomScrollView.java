/*
 * ScrollView that reports each new vertical offset, and whether the bottom has been reached, to
 * two optional listeners. Both are called from onScrollChanged after the superclass runs.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置和是否滚动到底部的 ScrollView。
 */
public class CustomScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    private OnScrollToBottomListener onScrollToBottomListener;

    public interface OnScrollListener {
        void onScrollListener(int top);
    }

    public interface OnScrollToBottomListener {
        void onScrollBottomListener(boolean isBottom);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        this.onScrollToBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each listener is skipped while unset, so either can be registered alone.
        if (onScrollListener != null) {
            onScrollListener.onScrollListener(t);
        }
        if (onScrollToBottomListener != null) {
            // Bottom means offset plus visible height reaches the child's measured height. For
            // example, with a 2000 child and an 800 view, it is true from t = 1200. This reads the
            // single child a ScrollView holds.
            onScrollToBottomListener.onScrollBottomListener(t + getHeight() >= getChildAt(0).getMeasuredHeight());
        }
    }
}
