/*
 * Draws the text through a LinearGradient only while shimmering is set, and with no shader
 * otherwise. Shimmer calls setShimmering and setGradientX, and each of these invalidates so onDraw
 * repaints with the new state.
 */
package com.dalvilin.factoryApp.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

/**
 * 闪光文字：Shimmer 运行时，一道反光色（reflectionColor）的光带从左到右扫过文字。
 */
public class ShimmerTextView extends TextView {
    private int reflectionColor;
    private float gradientX;
    private boolean shimmering;
    private LinearGradient gradient;
    private final Matrix matrix = new Matrix();

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShimmerView);
        // Falls back to opaque white when the layout gives no reflectionColor.
        reflectionColor = a.getColor(R.styleable.ShimmerView_reflectionColor, 0xFFFFFFFF);
        a.recycle();
    }

    void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        invalidate();
    }

    void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int color = getCurrentTextColor();
        // The gradient covers one view width to the left of the text, going text color,
        // reflection, text color, and CLAMP keeps plain text color outside it. It is rebuilt on
        // each size change with the text color current at that moment.
        gradient = new LinearGradient(-w, 0, 0, 0, new int[]{color, reflectionColor, color},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        if (shimmering && gradient != null) {
            // With width 100, the bright centre sits at gradientX minus 50, so it crosses the text
            // while gradientX goes from 50 to 150.
            matrix.setTranslate(gradientX, 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        } else {
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
