/*
 * Loading indicator. The content view is set in the constructor, show starts the spin animation,
 * and setTitle writes into the text under the icon.
 */
package com.dalvilin.factoryApp.babyDetail;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

/**
 * 加载中对话框：转动的图标加一行标题文字。
 */
public class LoadingDialog extends Dialog {
	private ImageView ivRoute;
	private TextView detailTv;

	public LoadingDialog(Context context) {
		super(context, R.style.Dialog_bocop);
		// The content view must be set before the findViewById calls below, or they would find
		// nothing.
		setContentView(R.layout.common_dialog_loading_layout);
		setCanceledOnTouchOutside(false);
		ivRoute = (ImageView) findViewById(R.id.iv_route);
		detailTv = (TextView) findViewById(R.id.detail_tv);
	}

	@Override
	public void setTitle(CharSequence title) {
		detailTv.setText(title);
	}

	@Override
	public void show() {
		super.show();
		// Started after super.show on each call, so the icon spins again whenever the dialog is
		// shown again.
		ivRoute.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotating));
	}

	/** 对话框为空或没有显示时什么也不做。 */
	public static void dismissDialog(LoadingDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
