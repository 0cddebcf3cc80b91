/*
 * Dialog built with the Dialog_bocop style and common_dialog_layout, with setters that center the
 * title, set the content text and attach listeners to the left and right buttons.
 */
package com.dalvilin.factoryApp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

/**
 * 通用确认对话框：标题、内容、左（取消）右（确定）两个按钮。
 */
public class CommonCustomDialog extends Dialog {
    private TextView tvTitle, tvContent, btnLeft, btnRight;

    public CommonCustomDialog(Context context) {
        // The views are looked up right after setContentView in the constructor, so any setter can
        // be called before show().
        super(context, R.style.Dialog_bocop);
        setContentView(R.layout.common_dialog_layout);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        btnLeft = (TextView) findViewById(R.id.btnLeft);
        btnRight = (TextView) findViewById(R.id.btnRight);
    }

    /**
     * Overrides whatever gravity the layout gives the title.
     */
    public void setTitleInCenter() {
        tvTitle.setGravity(Gravity.CENTER);
    }

    public void setDialogContent(String content) {
        tvContent.setText(content);
    }

    /**
     * No listener is attached by default, so a press does nothing until one is set; the listener
     * decides whether to dismiss.
     */
    public void setLeftBtnListener(View.OnClickListener listener) {
        btnLeft.setOnClickListener(listener);
    }

    public void setRightBtnListener(View.OnClickListener listener) {
        btnRight.setOnClickListener(listener);
    }
}
