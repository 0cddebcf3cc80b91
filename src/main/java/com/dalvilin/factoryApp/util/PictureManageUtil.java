/*
 * Reads a photo file's EXIF orientation as degrees and rotates a bitmap by such an angle, so
 * callers pass getCameraPhotoOrientation's result into rotateBitmap.
 */
package com.dalvilin.factoryApp.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * 图片方向处理：读取照片的EXIF旋转角度，并把图片转正
 */
public class PictureManageUtil {

	/**
	 * 照片文件的旋转角度：0、90、180 或 270
	 */
	public static int getCameraPhotoOrientation(String path) {
		try {
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Any other tag value falls through to 0, including flips and the ORIENTATION_NORMAL
			// default used when the tag is missing.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 按角度旋转图片；bitmap 为 null（取不到缩略图）时原样返回 null
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		// Zero degrees returns the same object rather than a copy.
		if (bitmap == null || degree == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// filter true smooths the resampled pixels; at 90 or 270 degrees the width and height
		// swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
