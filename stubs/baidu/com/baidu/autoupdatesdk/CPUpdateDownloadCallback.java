// Stand-in for Baidu's app-update SDK: progress of an update download.
package com.baidu.autoupdatesdk;

public interface CPUpdateDownloadCallback {
    void onDownloadComplete(String path);

    void onFail(Throwable throwable, String s);

    void onPercent(int percent, long rcvLen, long fileSize);

    void onStart();

    void onStop();
}
