/*
 * Tab button inflated from dropdown_tab_button; setChecked switches the arrow icon, text colour
 * and underline together, and the button starts unchecked.
 */
package com.dalvilin.factoryApp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

/**
 * 下拉筛选的标签按钮：选中时文字变色、箭头朝上并显示底部横线。
 */
public class DropdownButton extends RelativeLayout {
    private TextView textView;
    private View bottomLine;

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this RelativeLayout the parent, so the ids below are found among
        // its children.
        LayoutInflater.from(context).inflate(R.layout.dropdown_tab_button, this, true);
        textView = (TextView) findViewById(R.id.textView);
        bottomLine = findViewById(R.id.bottomLine);
        setChecked(false);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setChecked(boolean checked) {
        // Intrinsic bounds mean the icon needs no setBounds; only the right slot is given a
        // drawable, which clears the other three.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                checked ? R.mipmap.ic_dropdown_actived : R.mipmap.ic_dropdown_normal, 0);
        // The checked colour matches the selected-row colour used in DropdownListView.
        textView.setTextColor(checked ? Color.rgb(0x22, 0x88, 0xDD) : Color.rgb(0x66, 0x66, 0x66));
        // GONE rather than INVISIBLE, so the line takes no space when unchecked.
        bottomLine.setVisibility(checked ? VISIBLE : GONE);
    }
}
