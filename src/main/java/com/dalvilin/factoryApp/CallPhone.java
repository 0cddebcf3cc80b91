/*
 * Reports whether the device has a connected network, and places a call to the number in
 * Variable.OURPHONE.
 */
package com.dalvilin.factoryApp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * 网络状态检查，以及拨打公司电话。
 */
public class CallPhone {
    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void callOur(Context context) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Variable.OURPHONE)));
    }
}
