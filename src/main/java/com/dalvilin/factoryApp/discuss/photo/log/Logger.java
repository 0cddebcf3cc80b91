/*
 * Declares a logging facade with verbose, debug, info, warn and error levels. Each level takes a
 * tag and message, has an overload that adds a Throwable, and returns an int.
 */
package com.dalvilin.factoryApp.discuss.photo.log;

/**
 * A simple Logging Facade to use instead of the android.util.Log.
 */
public interface Logger {
 
    int v(String tag, String msg);
 
    int v(String tag, String msg, Throwable tr);
 
    int d(String tag, String msg);
 
    int d(String tag, String msg, Throwable tr);
 
    int i(String tag, String msg);
 
    int i(String tag, String msg, Throwable tr);
 
    int w(String tag, String msg);
 
    int w(String tag, String msg, Throwable tr);
 
    int e(String tag, String msg);
 
    int e(String tag, String msg, Throwable tr);
}
