/*
 * Loads a bitmap from a URL and reports to a callback. onStart fires at once. Then either a cached
 * file decodes synchronously, or a new thread downloads, decodes and optionally saves the data
 * before posting loadImage or onFailed to the main thread.
 */
package com.dalvilin.factoryApp.babyDetail.viewp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片加载：flag 为 true 时先读 SD 卡 images/ 下的缓存文件，没有再下载并存入缓存。
 * 回调都在主线程；有缓存时直接同步回调。
 */
public class ImageUtil {
	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void onStart(String imageUrl);

		void onFailed(String imageUrl);

		void loadImage(Bitmap bitmap, String imageUrl);
	}

	public ImageUtil(Context context) {
		this.context = context;
	}

	public void loadImage(String imgName, final String url, final boolean flag, final ImageCallback callback) {
		callback.onStart(url);
		final File file = new File(Environment.getExternalStorageDirectory(), "images/" + imgName);
		// A cache file that exists but fails to decode falls through to a fresh download, which
		// overwrites it when flag is set.
		if (flag && file.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				callback.loadImage(bitmap, url);
				return;
			}
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(5000);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
					in.close();
					byte[] data = out.toByteArray();
					// Decoded at full size; nothing is scaled here.
					bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					// Only bytes that decoded are written, so a failed or non-image response never
					// becomes a cache file. mkdirs creates images/ on first use.
					if (flag && bitmap != null) {
						file.getParentFile().mkdirs();
						FileOutputStream fos = new FileOutputStream(file);
						fos.write(data);
						fos.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any exception above leaves result null, which the main thread reports as
				// onFailed.
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.loadImage(result, url);
						} else {
							callback.onFailed(url);
						}
					}
				});
			}
		}).start();
	}
}
