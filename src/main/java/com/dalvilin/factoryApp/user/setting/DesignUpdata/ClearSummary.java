/*
 * Recursively empties a directory while keeping it; cleanInternalCache applies this to the app
 * cache directory.
 */
package com.dalvilin.factoryApp.user.setting.DesignUpdata;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用内部缓存（/data/data/包名/cache）
 */
public class ClearSummary {

	public void cleanInternalCache(Context context) {
		deleteFilesByDirectory(context.getCacheDir());
	}

	/**
	 * 删除目录下的所有文件和子目录，目录本身保留
	 */
	public static void deleteFilesByDirectory(File directory) {
		File[] files = directory.listFiles();
		// listFiles returns null for a non-directory or unreadable path, and then nothing is
		// deleted.
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// Children are removed first because File.delete fails on a non-empty directory.
				deleteFilesByDirectory(f);
			}
			f.delete();
		}
	}
}
