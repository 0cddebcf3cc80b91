/*
 * Shows a password-change form with two ClearEditText fields and a confirm button. Both clickable
 * views route through onClick: back finishes the activity, and confirm shows a toast. The two
 * fields are looked up in initViews, but this class never reads their values.
 */
package com.dalvilin.factoryApp.user.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.view.ClearEditText;

public class ChangePasswordActivity extends Activity implements OnClickListener {

	private LinearLayout changepasswordibtBack;
	/**
	 * Bound in initViews together with the second field; neither field gets a listener, so they
	 * never reach onClick.
	 */
	private ClearEditText changepasswordeditFirst;
	private ClearEditText changepasswordeditSecond;
	private Button changepasswordbtnSure;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepassword);
		initViews();
	}

	private void initViews() {
		changepasswordibtBack = (LinearLayout) findViewById(R.id.change_password_ibtback);
		changepasswordeditFirst = (ClearEditText) findViewById(R.id.changepassword_edit_First);
		changepasswordeditSecond = (ClearEditText) findViewById(R.id.changepassword_edit_second);
		changepasswordbtnSure = (Button) findViewById(R.id.change_password_btn_sure);

		changepasswordibtBack.setOnClickListener(this);
		changepasswordbtnSure.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The switch has no default branch, so a click from any other view does nothing.
		switch (v.getId()) {
		case R.id.change_password_ibtback:
			finish();
			break;
		case R.id.change_password_btn_sure:
			Toast.makeText(this, "确定信息", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
