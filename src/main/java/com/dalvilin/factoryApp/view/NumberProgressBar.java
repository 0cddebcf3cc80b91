/*
 * Draws a horizontal progress bar on one centre line in up to three pieces: a reached bar from the
 * left padding, the percentage text, and an unreached bar out to the right padding. Colours,
 * heights, text size, gap, maximum and starting value come from styled attributes, with coded
 * defaults. setProgress and setMax store new values and invalidate, so onDraw works out every
 * position again from mCurrent and mMax. A registered listener is told the values on each
 * setProgress call.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalvilin.factoryApp.OnProgressBarListener;
import com.dalvilin.factoryApp.R;

/**
 * 带百分比数字的进度条：左边已完成部分、中间百分比文字、右边未完成部分。
 */
public class NumberProgressBar extends View {
    private int mMax = 100;
    private int mCurrent = 0;
    private int mReachedColor, mUnreachedColor, mTextColor;
    private float mReachedHeight, mUnreachedHeight, mTextSize, mTextOffset;
    private boolean mTextVisible;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.NumberProgressBarStyle);
        float dp = getResources().getDisplayMetrics().density;
        float sp = getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, R.attr.NumberProgressBarStyle, R.style.NumberProgressBar_Default);
        mReachedColor = a.getColor(R.styleable.NumberProgressBar_progress_reached_color, 0xFFFF3D7F);
        mUnreachedColor = a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, 0xFFCCCCCC);
        mTextColor = a.getColor(R.styleable.NumberProgressBar_progress_text_color, 0xFFFF3D7F);
        mTextSize = a.getDimension(R.styleable.NumberProgressBar_progress_text_size, 10 * sp);
        mReachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, 1.5f * dp);
        mUnreachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, 1f * dp);
        mTextOffset = a.getDimension(R.styleable.NumberProgressBar_progress_text_offset, 3 * dp);
        // The visibility attribute counts as visible only when it is 0, which is also the default.
        mTextVisible = a.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0) == 0;
        mMax = a.getInt(R.styleable.NumberProgressBar_progress_max, 100);
        mCurrent = a.getInt(R.styleable.NumberProgressBar_progress_current, 0);
        a.recycle();
        mPaint.setTextSize(mTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the taller of the text line and the thicker bar, plus padding, fitted to the
        // parent's spec; width takes the spec's size as given.
        int h = (int) Math.max(mPaint.descent() - mPaint.ascent(), Math.max(mReachedHeight, mUnreachedHeight));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), cy = getHeight() / 2f;
        // Example: no padding, width 200, progress 30 of 100 puts the reached end at x = 60 and
        // the text "30%"; the integer expression mCurrent * 100 / mMax rounds the percentage down.
        float reachedEnd = left + (right - left) * mCurrent / mMax;
        String text = mCurrent * 100 / mMax + "%";
        float textWidth = mTextVisible ? mPaint.measureText(text) : 0;
        // Near full, the reached bar is cut short so the text still ends at the right padding
        // instead of running past it.
        if (mTextVisible && reachedEnd + textWidth > right) {
            reachedEnd = right - textWidth;
        }
        // At zero progress the gap before the text is left out, so "0%" starts flush with the left
        // padding.
        float textStart = reachedEnd + (mTextVisible && mCurrent > 0 ? mTextOffset : 0);
        if (mCurrent > 0) {
            mPaint.setColor(mReachedColor);
            canvas.drawRect(left, cy - mReachedHeight / 2, reachedEnd, cy + mReachedHeight / 2, mPaint);
        }
        if (mTextVisible) {
            mPaint.setColor(mTextColor);
            canvas.drawText(text, textStart, cy - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }
        // The unreached bar starts one gap after the text, or right at the reached end when the
        // text is hidden, and is skipped if nothing is left before the right edge.
        float unreachedStart = textStart + textWidth + (mTextVisible ? mTextOffset : 0);
        if (unreachedStart < right) {
            mPaint.setColor(mUnreachedColor);
            canvas.drawRect(unreachedStart, cy - mUnreachedHeight / 2, right, cy + mUnreachedHeight / 2, mPaint);
        }
    }

    public void setProgress(int progress) {
        // A value outside 0..mMax leaves mCurrent unchanged; the listener is still called with the
        // current pair.
        if (progress <= mMax && progress >= 0) {
            mCurrent = progress;
            invalidate();
        }
        if (mListener != null) {
            mListener.onProgressChange(mCurrent, mMax);
        }
    }

    public void setMax(int max) {
        // A zero or negative maximum is ignored and the old one stays.
        if (max > 0) {
            mMax = max;
            invalidate();
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }
}
