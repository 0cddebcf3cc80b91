/*
 * Sums file sizes under a directory recursively and formats byte counts with two decimals in B,
 * KB, MB or GB.
 */
package com.dalvilin.factoryApp.user.setting.DesignUpdata;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

	/**
	 * 目录（含子目录）中所有文件的总大小，单位字节
	 */
	public static long getDirSize(File dir) {
		long size = 0;
		File[] files = dir.listFiles();
		// A null listing, for a non-directory or unreadable path, counts as zero bytes.
		if (files == null) {
			return 0;
		}
		for (File f : files) {
			size += f.isDirectory() ? getDirSize(f) : f.length();
		}
		return size;
	}

	/**
	 * 把字节数转换成 B、KB、MB、GB 表示，如 12.30KB
	 */
	public static String formatFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("#0.00");
		// Thresholds are powers of 1024. For example, 12595 bytes gives 12595 / 1024.0 = 12.30,
		// printed as 12.30KB; values under 1024 keep no decimals.
		if (fileS < 1024) {
			return fileS + "B";
		} else if (fileS < 1048576) {
			return df.format(fileS / 1024.0) + "KB";
		} else if (fileS < 1073741824) {
			return df.format(fileS / 1048576.0) + "MB";
		}
		return df.format(fileS / 1073741824.0) + "GB";
	}
}
