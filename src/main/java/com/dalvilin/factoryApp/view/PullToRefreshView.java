/*
 * Wraps one list so that it fills the whole layout, with a header inflated above it and hidden by
 * a negative top margin, and a footer below it. Dragging down while the list is at its top, or up
 * while it is at its bottom, changes the header's top margin, which shifts header, list and footer
 * together at half the finger's speed. Releasing past the full header or footer height starts a
 * refresh: that part stays shown, touches are swallowed and the matching listener is called. The
 * caller must then call onHeaderRefreshComplete or onFooterRefreshComplete to put the margin back
 * and reopen touch handling.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新、上拉加载：包住一个列表，列表在顶部时下拉露出头部，在底部时上拉露出尾部，
 * 拉够高度松手后回调监听，调用 onHeaderRefreshComplete / onFooterRefreshComplete 收起。
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * The direction of the current pull; set when the gesture is intercepted and read on every
     * move and on release.
     */
    private static final int PULL_DOWN = 1, PULL_UP = 0;
    private View mHeaderView, mFooterView;
    private AdapterView<?> mTarget;
    private int mHeaderHeight, mFooterHeight;
    private ImageView mHeaderImage, mFooterImage;
    private TextView mHeaderText, mFooterText, mHeaderUpdated;
    private ProgressBar mHeaderProgress, mFooterProgress;
    private int mLastY, mPullState;
    /**
     * True from the start of a refresh until a complete call; while set, no pull is intercepted
     * and every touch is consumed.
     */
    private boolean mRefreshing;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child from the layout file must be an AdapterView or this cast fails; it is
        // read before the header is inserted at index 0.
        mTarget = (AdapterView<?>) getChildAt(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        mHeaderView = inflater.inflate(R.layout.refresh_header, this, false);
        mHeaderImage = (ImageView) mHeaderView.findViewById(R.id.pull_to_refresh_image);
        mHeaderText = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_text);
        mHeaderUpdated = (TextView) mHeaderView.findViewById(R.id.pull_to_refresh_updated_at);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_to_refresh_progress);
        mHeaderHeight = measureHeight(mHeaderView);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        // A negative margin equal to the header's own height keeps it just above the visible area;
        // this one margin is the value all the pull code moves.
        lp.topMargin = -mHeaderHeight;
        addView(mHeaderView, 0, lp);
        mFooterView = inflater.inflate(R.layout.refresh_footer, this, false);
        mFooterImage = (ImageView) mFooterView.findViewById(R.id.pull_to_load_image);
        mFooterText = (TextView) mFooterView.findViewById(R.id.pull_to_load_text);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.pull_to_load_progress);
        mFooterHeight = measureHeight(mFooterView);
        // Appended after the list; since onMeasure gives the list the full height, the footer
        // starts below the visible area.
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
    }

    private int measureHeight(View v) {
        // Unspecified specs let the view take its natural height before any layout pass has run.
        v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }

    /** 列表高度占满本控件，头部和尾部在可见区域之外。 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = (LayoutParams) mTarget.getLayoutParams();
        lp.height = MeasureSpec.getSize(heightMeasureSpec);
        // Zero weight stops the LinearLayout from sharing out leftover space, so the list keeps
        // exactly the given height.
        lp.weight = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Raw screen Y is used so the reference point does not move while the content shifts under
        // the finger.
        int y = (int) e.getRawY();
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = y;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing) {
            int dy = y - mLastY;
            // A move of more than 5 px down at the list's top, or 5 px up at its bottom, takes the
            // gesture from the list; smaller moves stay with it.
            if (dy > 5 && atTop()) {
                mPullState = PULL_DOWN;
                return true;
            }
            if (dy < -5 && atBottom()) {
                mPullState = PULL_UP;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mRefreshing) {
            return true;
        }
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger's movement is added to the margin. Example: header 60 px high,
                // resting at -60; a further 130 px drag down gives -60 + 65 = 5, so the header is
                // fully out and a release will refresh.
                int margin = getHeaderTopMargin() + (y - mLastY) / 2;
                mLastY = y;
                if (mPullState == PULL_DOWN) {
                    setHeaderTopMargin(Math.max(margin, -mHeaderHeight));
                    boolean ready = margin >= 0;
                    mHeaderText.setText(ready ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
                    mHeaderImage.setImageResource(ready ? R.mipmap.ic_pulltorefresh_arrow_up : R.mipmap.ic_pulltorefresh_arrow);
                } else {
                    // A pull up only moves the margin below rest; with a 50 px footer it must
                    // reach -110, a 100 px finger drag, before a release loads more.
                    setHeaderTopMargin(Math.min(margin, -mHeaderHeight));
                    boolean ready = margin <= -mHeaderHeight - mFooterHeight;
                    mFooterText.setText(ready ? R.string.pull_to_refresh_footer_release_label : R.string.pull_to_refresh_footer_pull_label);
                    mFooterImage.setImageResource(ready ? R.mipmap.ic_pulltorefresh_arrow : R.mipmap.ic_pulltorefresh_arrow_up);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int top = getHeaderTopMargin();
                // On release, a pull that went far enough starts a refresh; anything shorter
                // springs back to rest.
                if (mPullState == PULL_DOWN && top >= 0) {
                    headerRefreshing();
                } else if (mPullState == PULL_UP && top <= -mHeaderHeight - mFooterHeight) {
                    footerRefreshing();
                } else {
                    setHeaderTopMargin(-mHeaderHeight);
                }
                return true;
        }
        return true;
    }

    private boolean atTop() {
        View first = mTarget.getChildAt(0);
        // An empty list counts as being at the top; otherwise the first item must be showing, its
        // top not above the list's top padding.
        return first == null || (mTarget.getFirstVisiblePosition() == 0 && first.getTop() >= mTarget.getPaddingTop());
    }

    private boolean atBottom() {
        View last = mTarget.getChildAt(mTarget.getChildCount() - 1);
        // An empty list also counts as being at the bottom; otherwise the last item must be
        // visible and end inside the list's height.
        return last == null || (mTarget.getLastVisiblePosition() == mTarget.getCount() - 1 && last.getBottom() <= mTarget.getHeight());
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.topMargin = topMargin;
        // Setting the params again requests a new layout, which moves header, list and footer
        // together.
        mHeaderView.setLayoutParams(lp);
    }

    private void headerRefreshing() {
        mRefreshing = true;
        setHeaderTopMargin(0);
        mHeaderImage.setVisibility(View.GONE);
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderText.setText(R.string.pull_to_refresh_refreshing_label);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        mRefreshing = true;
        // This margin lifts everything by the header plus footer heights, leaving the whole footer
        // on screen.
        setHeaderTopMargin(-mHeaderHeight - mFooterHeight);
        mFooterImage.setVisibility(View.GONE);
        mFooterProgress.setVisibility(View.VISIBLE);
        mFooterText.setText(R.string.pull_to_refresh_footer_refreshing_label);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    public void onHeaderRefreshComplete() {
        mRefreshing = false;
        setHeaderTopMargin(-mHeaderHeight);
        mHeaderImage.setVisibility(View.VISIBLE);
        mHeaderImage.setImageResource(R.mipmap.ic_pulltorefresh_arrow);
        mHeaderText.setText(R.string.pull_to_refresh_pull_label);
        mHeaderProgress.setVisibility(View.GONE);
        // Only the header shows a last-updated time, stamped here from the device clock.
        mHeaderUpdated.setText("更新于：" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        mHeaderUpdated.setVisibility(View.VISIBLE);
    }

    public void onFooterRefreshComplete() {
        mRefreshing = false;
        setHeaderTopMargin(-mHeaderHeight);
        mFooterImage.setVisibility(View.VISIBLE);
        mFooterImage.setImageResource(R.mipmap.ic_pulltorefresh_arrow_up);
        mFooterText.setText(R.string.pull_to_refresh_footer_pull_label);
        mFooterProgress.setVisibility(View.GONE);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }
}
