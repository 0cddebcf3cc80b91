package com.dalvilin.factoryApp.discuss.photo.gestures;

/**
 * Inteface definition for a callback to be invoked when the Detection has
 * occured
 */
public interface OnGestureListener {
 
    /**
     * Callback for when a "drag" has been detected
     * 
     * @param dx Amount of movement in the X axis
     * @param dy Amount of movement in the Y axis
     */
    void onDrag(float dx, float dy);
 
    /**
     * Callback for when a "fling" has been detected
     * 
     * @param startX Starting x location of the fling
     * @param startY Starting y location of the fling
     * @param velocityX Velocity of the fling in the x axis
     * @param velocityY Velocity of the fling in the y axis
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
 
    /**
     * Callback for when a "scale" has been detected
     * 
     * @param scaleFactor How much we're scaling by
     * @param focusX X focus of the scale event
     * @param focusY Y focus of the scale event
     */
    void onScale(float scaleFactor, float focusX, float focusY);
}
