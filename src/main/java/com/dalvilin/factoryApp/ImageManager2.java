/*
 * Shows network images in ImageViews using two caches: scaled bitmaps in memory and raw downloaded
 * bytes on disk. displayImage answers from memory on the calling thread when it can. Otherwise it
 * shows the placeholder and hands the work to a three-thread pool. There, load reads the disk file
 * or downloads and stores it, then decodes at a reduced sample size. The bitmap goes into memory
 * and is posted to the main thread, where the view's tag decides whether it is still wanted. One
 * shared instance is built from the application context on first use.
 */
package com.dalvilin.factoryApp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：先显示默认图，再在后台读取网络图片，按宽高缩小后显示；
 * 内存缓存缩小后的图片，磁盘缓存原始数据（应用 cache 目录下的 images/）。
 */
public class ImageManager2 {
    private static ImageManager2 instance;
    private final File cacheDir;
    /**
     * The limit is counted in bytes, because sizeOf returns each bitmap's byte count. So about 4
     * MiB of decoded pixels are kept before the least recently used entries drop out.
     */
    private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageManager2(Context context) {
        // The disk cache keeps the undecoded bytes, one file per URL, so a request at another size
        // can decode again without downloading.
        cacheDir = new File(context.getCacheDir(), "images");
        cacheDir.mkdirs();
    }

    public static ImageManager2 from(Context context) {
        if (instance == null) {
            instance = new ImageManager2(context.getApplicationContext());
        }
        return instance;
    }

    public void displayImage(final ImageView imageView, final String url, int defaultResId, final int width, final int height) {
        // The size is part of the key, so one URL shown at 100x100 and at 300x300 is cached as two
        // bitmaps. The tag records which request this view wants now, and a recycled view gets its
        // new key here.
        final String key = url + "_" + width + "x" + height;
        imageView.setTag(key);
        Bitmap cached = memoryCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(defaultResId);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url, width, height);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(key, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been given another key meanwhile. Comparing tags drops
                        // the stale image instead of showing it in the wrong row.
                        if (key.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String url, int width, int height) {
        try {
            File file = new File(cacheDir, String.valueOf(url.hashCode()));
            byte[] data;
            if (file.exists()) {
                data = read(new FileInputStream(file));
            } else {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(5000);
                data = read(conn.getInputStream());
                FileOutputStream out = new FileOutputStream(file);
                out.write(data);
                out.close();
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, opts);
            opts.inSampleSize = 1;
            // Doubles the sample size while the next halving would still cover both targets.
            // Example: 1000x800 for 200x200 gives 2, then 4 (250x200), and stops because 1000/8 is
            // below 200.
            while (opts.outWidth / (opts.inSampleSize * 2) >= width && opts.outHeight / (opts.inSampleSize * 2) >= height) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
