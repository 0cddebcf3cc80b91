/*
 * Shows a contact screen with the app's version and a phone number, the same arrangement as the
 * about screen. Back finishes the activity, and tapping the number calls whatever text that view
 * displays.
 */
package com.dalvilin.factoryApp.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.util.PackageParse;

public class SendMsgActivity extends Activity implements OnClickListener {

	private LinearLayout sendmsgBack;
	private TextView sendmsgPhonecall;
	private TextView tv_sendmsg_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sendmsg);

		sendmsgBack = (LinearLayout) findViewById(R.id.sendmsg_ibt_back);
		sendmsgPhonecall = (TextView) findViewById(R.id.sendmsg_phonecall);
		tv_sendmsg_version = (TextView) findViewById(R.id.tv_sendmsg_version);
		// Set once at creation, with the version name from PackageParse appended after the
		// "current version" caption.
		tv_sendmsg_version.setText("当前版本：" + PackageParse.getVersionName(this));
		sendmsgBack.setOnClickListener(this);
		sendmsgPhonecall.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sendmsg_ibt_back:
			finish();
			break;
		case R.id.sendmsg_phonecall:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			// The number is taken from the view's text when it is tapped; ACTION_CALL starts the
			// call without first showing the dialer.
			intent.setData(Uri.parse("tel:" + sendmsgPhonecall.getText().toString()));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
