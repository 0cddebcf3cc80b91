package com.dalvilin.factoryApp.discuss.photo.gestures;

import android.view.MotionEvent;

/**
 * Detects gestures from motion events and reports them to an
 * OnGestureListener
 */
public interface GestureDetector {
    /**
     * Return the current state of the pinch detectors
     */
    boolean isScaling();
 
    /**
     * Analyzes the given motion event and uses any OnGestureListeners if
     * neccesary
     * 
     * @param event The motion event that has just occured
     */
    boolean onTouchEvent(MotionEvent event);
 
    /**
     * Set a new OnGestureListener
     * @param listener Listener to set
     */
    void setOnGestureListener(OnGestureListener listener);
}
