// Stand-in for Baidu's app-update SDK: an already downloaded update waiting to be installed.
// With no update service, none is ever downloaded, so there is no path.
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
    public String getInstallPath() {
        return null;
    }
}
