/*
 * Empties the app's files directory and both ImageLoader caches; ImageLoader must already be
 * initialised, as AppContext.onCreate does.
 */
package com.dalvilin.factoryApp.user.setting.ClearMemary;

import android.content.Context;

import com.dalvilin.factoryApp.user.setting.DesignUpdata.ClearSummary;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UIHelper {

	/**
	 * 清除应用缓存：应用内部文件（/data/data/包名/files）和图片加载器的内存、磁盘缓存
	 */
	public static void clearAppCache(Context context) {
		// Deletes only what the directory contains; the files directory itself stays.
		ClearSummary.deleteFilesByDirectory(context.getFilesDir());
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
}
