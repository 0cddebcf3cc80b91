/*
 * Shows a fixed software-update prompt with an install button and a later button.
 */
package com.dalvilin.factoryApp.user.setting.DesignUpdata;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 系统更新：发现新版本时询问用户是否安装
 */
public class UpdateManager {

	private Context mContext;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Builds and shows a new dialog on each call; with null listeners, either button just
	 * dismisses it.
	 */
	public void checkUpdateInfo() {
		new AlertDialog.Builder(mContext)
				.setTitle("软件版本更新")
				.setMessage("发现新版本，是否安装？")
				.setPositiveButton("安装", null)
				.setNegativeButton("以后再说", null)
				.show();
	}
}
