/*
 * TextView that sets a typeface loaded from the app assets. All three constructors call
 * applyAssetFont, so the font is used whether the view is inflated from XML or created in code.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontsTextView extends TextView {
    public CustomFontsTextView(Context context) {
        super(context);
        applyAssetFont(context);
    }

    public CustomFontsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAssetFont(context);
    }

    public CustomFontsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAssetFont(context);
    }

    private void applyAssetFont(Context context) {
        // The typeface is loaded from assets again for every new view, and a missing file makes
        // createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/ziti5.ttf");
        setTypeface(tf);
    }
}
