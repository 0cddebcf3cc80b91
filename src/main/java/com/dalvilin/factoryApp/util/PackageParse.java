/*
 * Reads this app's versionName from PackageManager and returns an empty string if looking up its
 * own package name throws.
 */
package com.dalvilin.factoryApp.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageParse {

	/**
	 * 当前应用的版本名（清单中的 versionName）
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
