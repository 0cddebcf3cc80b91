/*
 * Profile screen that shows the user's nickname and opens the rename and wallet screens. The name
 * comes from the launching intent's "name" extra when present. Otherwise onCreate reads the stored
 * user id from the "test" preferences and NameThread fetches the name over HTTP on a worker
 * thread. The result comes back to the UI thread through handler, which sets mTxtName.
 */
package com.dalvilin.factoryApp.user.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.httpAsk.MyCenterService;
import com.dalvilin.factoryApp.user.transaction.MymoneyActivity;

/**
 * 个人资料：显示昵称（ChangeNameActivity传来的"name"，否则向服务器查询账号名），
 * 点昵称一栏修改昵称，点钱包一栏进入我的钱包。
 */
public class PersonMsgActivity extends Activity implements View.OnClickListener {

	private TextView mTxtName;
	private String userSysId;

	/**
	 * Created on the UI thread, so handleMessage runs there and may touch mTxtName; msg.obj
	 * carries the name string sent by NameThread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			mTxtName.setText((String) msg.obj);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personmsg);
		mTxtName = (TextView) findViewById(R.id.person_edt_name);
		findViewById(R.id.person_msg_back).setOnClickListener(this);
		findViewById(R.id.personmsg_name).setOnClickListener(this);
		findViewById(R.id.person_msg_mymoney).setOnClickListener(this);

		String name = getIntent().getStringExtra("name");
		if (name != null) {
			mTxtName.setText(name);
		} else {
			// Defaults to an empty id when none is stored, so the request is still sent, with an
			// empty accountsId.
			userSysId = getSharedPreferences("test", Context.MODE_PRIVATE).getString("userid", "");
			new Thread(new NameThread()).start();
		}
	}

	/** 子线程查询账号名，经handler回到主线程显示 */
	private class NameThread implements Runnable {
		@Override
		public void run() {
			try {
				// Runs off the UI thread because the HTTP call blocks until the server answers.
				String username = new MyCenterService().getMyCenter("http://203.0.113.10:8080/douding/personalShow.do?accountsId=" + userSysId);
				// handleMessage does not check the what value 1; any message sets the text.
				handler.sendMessage(handler.obtainMessage(1, username));
			} catch (Exception e) {
				// On a failed request no message is sent, so the name field keeps its layout
				// default.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent is built per click; only the two navigation cases use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.person_msg_back:
			finish();
			break;
		case R.id.personmsg_name:
			intent.setClass(this, ChangeNameActivity.class);
			// Sends the name currently shown, so ChangeNameActivity receives it as "oldName".
			intent.putExtra("oldName", mTxtName.getText().toString());
			startActivity(intent);
			break;
		case R.id.person_msg_mymoney:
			intent.setClass(this, MymoneyActivity.class);
			startActivity(intent);
			break;
		}
	}
}
