// Stand-in for Baidu's app-update SDK: the description of a newer version on the update service.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
}
