/*
 * Shows an about screen with the installed version name and a phone number. All views are bound in
 * onCreate, and onClick dispatches on the clicked view's id: the back row finishes the activity,
 * and the number starts a call.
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

public class AboutUsActivity extends Activity implements OnClickListener {

	private LinearLayout aboutmsgBack;
	private TextView aboutv;
	private TextView aboutmsgPhonecall;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		aboutmsgBack = (LinearLayout) findViewById(R.id.about_msg_back);
		aboutv = (TextView) findViewById(R.id.aboutv);// 当前版本号
		aboutmsgPhonecall = (TextView) findViewById(R.id.about_msg_phonecall);

		aboutmsgBack.setOnClickListener(this);
		aboutmsgPhonecall.setOnClickListener(this);
		// The label is filled once at creation from PackageParse.getVersionName and is not
		// refreshed while the screen stays open.
		aboutv.setText("当前版本：" + PackageParse.getVersionName(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_msg_back:
			finish();
			break;
		case R.id.about_msg_phonecall:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			// The number is read from the view's displayed text at tap time, so whatever text the
			// layout gives this view is what gets dialed; ACTION_CALL places the call directly
			// instead of opening the dialer.
			intent.setData(Uri.parse("tel:" + aboutmsgPhonecall.getText().toString()));
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
