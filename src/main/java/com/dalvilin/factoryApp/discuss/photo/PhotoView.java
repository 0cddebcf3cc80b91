/*
 * ImageView whose drawing matrix is a fit-to-view base matrix followed by a user matrix that holds
 * pinch zoom and drag. ScaleDragDetector turns touches into onScale and onDrag calls; each one
 * edits the user matrix and reapplies it. fitBase rebuilds the base and clears the user matrix
 * whenever the bitmap or the view size changes. getScale reads the user matrix, so 1 means fitted,
 * and that value decides whether the parent may take the touch.
 */
package com.dalvilin.factoryApp.discuss.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.dalvilin.factoryApp.discuss.photo.gestures.GestureDetector;
import com.dalvilin.factoryApp.discuss.photo.gestures.OnGestureListener;

/**
 * 可缩放的图片：图片先居中适应控件，双指缩放（1 到 3 倍），放大后单指拖动。
 * 没有放大时不拦截滑动，外层 ViewPager 仍可翻页。
 */
public class PhotoView extends ImageView implements OnGestureListener {
    private static final float MAX_SCALE = 3f;
    private final Matrix mBaseMatrix = new Matrix(), mSuppMatrix = new Matrix(), mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final GestureDetector mDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mDetector = new ScaleDragDetector(context);
        mDetector.setOnGestureListener(this);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitBase();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
    }

    private void fitBase() {
        Drawable d = getDrawable();
        // Before layout the width is zero and there is nothing to fit against; onSizeChanged calls
        // this again once the size is known.
        if (d == null || getWidth() == 0) {
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mSuppMatrix.reset();
        apply();
    }

    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    /**
     * Reads only the X scale of the user matrix. That is the zoom relative to the fitted image, as
     * long as no rotation is applied.
     */
    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDetector.onTouchEvent(event);
        // The parent gets the gesture only when the image is at fitted size and no pinch is in
        // progress, so swipes turn pages until the user zooms.
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || mDetector.isScaling());
        // On release at fitted size any leftover pan is cleared, which centres the image again.
        if (event.getAction() == MotionEvent.ACTION_UP && getScale() <= 1f) {
            mSuppMatrix.reset();
            apply();
        }
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (getScale() > 1f) {
            mSuppMatrix.postTranslate(dx, dy);
            apply();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // 不做惯性滑动
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale() * scaleFactor;
        // A step that would leave the range 1 to 3 is dropped whole, not clamped. At 2.8, a factor
        // of 1.2 gives 3.36, so the scale stays at 2.8.
        if (scale >= 1f && scale <= MAX_SCALE) {
            mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            apply();
        }
    }

    /** 双指缩放交给系统的 ScaleGestureDetector，单指移动算作拖动。 */
    private static class ScaleDragDetector implements GestureDetector {
        private final ScaleGestureDetector mScaleDetector;
        private OnGestureListener mListener;
        private float mLastX, mLastY;

        ScaleDragDetector(Context context) {
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // mListener has to be set before the first scale event arrives.
                    mListener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            mScaleDetector.onTouchEvent(ev);
            float x = ev.getX(), y = ev.getY();
            // Only single-finger moves outside a pinch count as drags, measured as the distance
            // since the previous event.
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getPointerCount() == 1 && !isScaling()) {
                mListener.onDrag(x - mLastX, y - mLastY);
            }
            // Updated on every event, including down and multi-finger ones, so the first move
            // after touch-down measures from the down point.
            mLastX = x;
            mLastY = y;
            return true;
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }
    }
}
