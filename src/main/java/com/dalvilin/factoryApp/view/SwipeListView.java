/*
 * A ListView in which a row can be slid left by scrolling the row's own content, up to RIGHT_WIDTH
 * pixels. The down event picks the row under the finger and closes any other open row. A mostly
 * horizontal move of more than 10 px is then taken from the list and drives the row, and release
 * snaps it open or shut. mOpenItem remembers the open row so the next swipe on it starts from the
 * open position.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 行可以左滑的 ListView：左滑露出行右边 150px 的删除区（与 GoodsCarListAdapter 的宽度一致），
 * 松手时超过一半就停在打开状态，否则收回。
 */
public class SwipeListView extends ListView {
    private static final int RIGHT_WIDTH = 150;
    private float mDownX, mDownY;
    private View mItem, mOpenItem;
    private boolean mSwiping;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            int position = pointToPosition((int) mDownX, (int) mDownY);
            mItem = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            // A touch anywhere but the open row closes it, including a touch between rows.
            if (mOpenItem != null && mOpenItem != mItem) {
                mOpenItem.scrollTo(0, 0);
                mOpenItem = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mItem != null) {
            float dx = Math.abs(ev.getX() - mDownX);
            if (dx > 10 && dx > Math.abs(ev.getY() - mDownY)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mItem == null) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - mDownX;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && Math.abs(dx) > 10 && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSwiping = true;
                    // A copied cancel event makes the list's own handling drop the press and any
                    // pending click before the row starts to move.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    int start = mItem == mOpenItem ? RIGHT_WIDTH : 0;
                    // Example: a closed row dragged 100 px left scrolls to 100; an open row
                    // dragged 40 px right goes to 110; the result is clamped to 0..150.
                    mItem.scrollTo((int) Math.max(0, Math.min(RIGHT_WIDTH, start - dx)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    // Past half, 75 px, the row snaps fully open; otherwise it closes and is no
                    // longer remembered.
                    boolean open = mItem.getScrollX() > RIGHT_WIDTH / 2;
                    mItem.scrollTo(open ? RIGHT_WIDTH : 0, 0);
                    mOpenItem = open ? mItem : null;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
