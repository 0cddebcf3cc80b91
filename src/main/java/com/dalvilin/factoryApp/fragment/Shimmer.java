/*
 * Flags the view as shimmering and runs an endless 1.5-second ValueAnimator from 0 to 2, feeding
 * value times view width to the view as its gradient offset. cancel must follow a start, since it
 * uses the animator and view that start stored.
 */
package com.dalvilin.factoryApp.fragment;

import android.animation.ValueAnimator;

/**
 * 让 ShimmerTextView 的光带不停地从左扫到右，直到 cancel()。
 */
public class Shimmer {
    private static final long DURATION = 1500;
    private ValueAnimator animator;
    private ShimmerTextView view;

    public void start(final ShimmerTextView shimmerView) {
        view = shimmerView;
        view.setShimmering(true);
        animator = ValueAnimator.ofFloat(0, 2);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For a view 100 pixels wide, the offset runs from 0 to 200 on every cycle.
                shimmerView.setGradientX((Float) animation.getAnimatedValue() * shimmerView.getWidth());
            }
        });
        animator.start();
    }

    public void cancel() {
        animator.cancel();
        view.setShimmering(false);
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }
}
