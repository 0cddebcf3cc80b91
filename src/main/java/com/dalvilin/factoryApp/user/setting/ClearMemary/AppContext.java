/*
 * Application subclass that initialises the shared ImageLoader with default settings once per
 * process, before any activity can use it, and holds a static city string.
 */
package com.dalvilin.factoryApp.user.setting.ClearMemary;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用的 Application：保存首页显示的当前城市，并初始化图片加载器
 */
public class AppContext extends Application {

	/**
	 * 当前城市，由城市选择页写入，首页 onResume 时显示
	 */
	public static String currentCity;

	@Override
	public void onCreate() {
		super.onCreate();
		// ImageLoader.getInstance() needs this init before use; UIHelper's cache clearing relies
		// on it.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
