/*
 * Callback reporting a progress value together with its maximum.
 */
package com.dalvilin.factoryApp;

public interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
