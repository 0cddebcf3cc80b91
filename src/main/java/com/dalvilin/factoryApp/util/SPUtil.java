/*
 * Lazily created singleton wrapping the "test" SharedPreferences, the same file PersonMsgActivity
 * reads "userid" from.
 */
package com.dalvilin.factoryApp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的用户信息（SharedPreferences "test"）
 */
public class SPUtil {

	private static SPUtil instance;
	private SharedPreferences sp;

	private SPUtil(Context context) {
		// Uses the application context, so the static instance holds no activity.
		sp = context.getApplicationContext().getSharedPreferences("test", Context.MODE_PRIVATE);
	}

	/**
	 * The first caller's context builds the instance; contexts passed later are ignored.
	 */
	public static synchronized SPUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SPUtil(context);
		}
		return instance;
	}

	/**
	 * 保存的用户名，没有时为 null
	 */
	public String getName() {
		return sp.getString("name", null);
	}
}
