// Stand-in for Baidu's app-update service (a device installer and a download service, not rebuilt here).
// There is no update service to download from: a download reports that it failed, and an install
// installs nothing.
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {
    public static void cpUpdateDownload(Context context, AppUpdateInfo info, CPUpdateDownloadCallback callback) {
        callback.onFail(new UnsupportedOperationException("no update service"), "no update service");
    }

    public static void cpUpdateInstall(Context context, String path) {
    }
}
