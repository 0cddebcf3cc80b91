/*
 * Wallet screen. The back button closes it, and the recharge and withdraw buttons only show a
 * short notice.
 */
package com.dalvilin.factoryApp.user.transaction;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;

/**
 * 我的钱包：返回关闭；充值和提现属于支付服务，暂未开放。
 */
public class MymoneyActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		findViewById(R.id.my_wallet_back).setOnClickListener(this);
		findViewById(R.id.btn_recharge).setOnClickListener(this);
		findViewById(R.id.btn_withdrawals).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_wallet_back:
			finish();
			break;
		// Both cases fall through to one toast; the application context keeps the toast from
		// holding this activity.
		case R.id.btn_recharge:
		case R.id.btn_withdrawals:
			Toast.makeText(getApplicationContext(), "该功能暂未开放", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
