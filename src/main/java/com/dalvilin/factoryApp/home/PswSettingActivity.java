/*
 * Shows a password-settings screen with three tappable rows, all handled by this activity's
 * onClick.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;

public class PswSettingActivity extends Activity implements View.OnClickListener {
	private LinearLayout llPaypwd, llLoginpwd;
	private LinearLayout back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		llPaypwd = (LinearLayout) findViewById(R.id.reset_payment_password);
		llLoginpwd = (LinearLayout) findViewById(R.id.reset_login_password);
		back = (LinearLayout) findViewById(R.id.pwd_setting_back1);

		llPaypwd.setOnClickListener(this);
		llLoginpwd.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The payment-password row only shows a "feature not yet open" toast, and the
		// login-password row opens LoginPwdActivity on top of this screen, so leaving it returns
		// here; ids not listed do nothing.
		switch (v.getId()) {
		case R.id.pwd_setting_back1:
			finish();
			break;

		case R.id.reset_payment_password:
			Toast.makeText(getApplicationContext(), "该功能暂未开放", Toast.LENGTH_SHORT).show();
			break;
		case R.id.reset_login_password:
			Intent intent2 = new Intent();
			intent2.setClass(this, LoginPwdActivity.class);
			startActivity(intent2);
			break;
		}
	}
}
