/*
 * Draws a 120 by 48 image holding four random digits in random dark colours, crosses it with four
 * random lines, and remembers the digits. getBitmap must run before getCode, since code stays null
 * until the first image is drawn. Each later getBitmap replaces the stored code.
 */
package com.dalvilin.factoryApp.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码（单例）：getBitmap() 每次生成新的 4 位数字验证码图片，getCode() 返回最近一次的验证码。
 */
public class Code {
    private static final int WIDTH = 120, HEIGHT = 48, LENGTH = 4;
    private static Code bmpCode;
    private final Random random = new Random();
    private String code;

    /**
     * Lazily creates one shared instance on first use.
     */
    public static Code getInstance() {
        if (bmpCode == null) {
            bmpCode = new Code();
        }
        return bmpCode;
    }

    public Bitmap getBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(random.nextInt(10));
        }
        // Stored before drawing, so getCode matches the digits on the image just returned.
        code = sb.toString();
        Bitmap bp = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bp);
        c.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is 48 * 2 / 3 = 32 pixels.
        paint.setTextSize(HEIGHT * 2 / 3);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // Digit i starts at x = 10 + 26i plus a 0 to 5 pixel jitter, so the last digit lands
            // at 88 to 93. The baseline is 48 * 3 / 4 = 36 minus 0 to 7 pixels.
            c.drawText(code.substring(i, i + 1), 10 + i * 26 + random.nextInt(6), HEIGHT * 3 / 4 - random.nextInt(8), paint);
        }
        // Lines are drawn after the digits, so they cross over them.
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            paint.setStrokeWidth(2);
            c.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bp;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, so colours stay well away from the white background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
