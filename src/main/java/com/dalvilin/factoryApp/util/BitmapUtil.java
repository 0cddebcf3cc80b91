/*
 * Offers one lazily created shared instance and two bitmap helpers: one crops an image to its
 * centered square and masks it to a circle, and one decodes an image file subsampled to about a
 * requested size.
 */
package com.dalvilin.factoryApp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtil {

	private static BitmapUtil instance;

	/**
	 * Synchronized, so concurrent first calls create only one instance.
	 */
	public static synchronized BitmapUtil getInstance() {
		if (instance == null) {
			instance = new BitmapUtil();
		}
		return instance;
	}

	/**
	 * 圆形图片
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		 int width = bitmap.getWidth();
		 int height = bitmap.getHeight();
		 float roundPx;
		 float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
		 if (width <= height) {
			 roundPx = width / 2;
			 top = 0;
			 bottom = width;
			 left = 0;
			 right = width;
			 height = width;
			 dst_left = 0;
			 dst_top = 0;
			 dst_right = width;
			 dst_bottom = width;
		 } else {
			 roundPx = height / 2;
			 // A 300x200 image gives clip 50, so the source is columns 50 to 250, the middle
			 // 200x200 square.
			 float clip = (width - height) / 2;
			 left = clip;
			 right = width - clip;
			 top = 0;
			 bottom = height;
			 width = height;
			 dst_left = 0;
			 dst_top = 0;
			 dst_right = height;
			 dst_bottom = height;
		 }
		 Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		 Canvas canvas = new Canvas(output);
		 final int color = 0xff424242;
		 final Paint paint = new Paint();
		 final Rect src = new Rect((int) left, (int) top, (int) right,
		 (int) bottom);
		 final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right,
		 (int) dst_bottom);
		 final RectF rectF = new RectF(dst);
		 paint.setAntiAlias(true);
		 // The output starts fully transparent, so the corners outside the circle stay clear.
		 canvas.drawARGB(0, 0, 0, 0);
		 paint.setColor(color);
		 canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		 // SRC_IN keeps the bitmap's pixels only where the circle was already drawn.
		 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		 canvas.drawBitmap(bitmap, src, dst, paint);
		 return output;
	 }

	/**
	 * Decodes the image file at a reduced size, about size pixels on its longer side (bounds
	 * read first), not at full size.
	 */
	public Bitmap decodeFile(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A 4000x3000 image with size 1000 gives 4; an image smaller than size gives 0, which the
		// decoder treats as 1.
		options.inSampleSize = Math.max(options.outWidth, options.outHeight) / size;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
