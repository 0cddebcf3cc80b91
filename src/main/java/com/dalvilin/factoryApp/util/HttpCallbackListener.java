/*
 * Callback pair: onFinish takes a response string, onError an exception.
 */
package com.dalvilin.factoryApp.util;

public interface HttpCallbackListener {
    void onFinish(String response);
    void onError(Exception e);
}
