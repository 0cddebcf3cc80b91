/*
 * Confirmation screen shown after an order is placed. It reads a flag, an order number and an
 * amount from the launching intent and shows them with the current time. From here the user can go
 * back to order confirmation, open the order details or return home.
 */
package com.dalvilin.factoryApp.myOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.ensureOrder.EnsureOrderActivity;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.orderDetail.OrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderSuccessActivity extends Activity implements View.OnClickListener {

	// 上个页面传进来的标志和订单号和应付款总金额
	private int flag;
	private String number;
	private double price;

	private LinearLayout mOrderBack;
	private TextView mTxtOrderNum;
	private TextView mTxtTime;
	private SimpleDateFormat format;
	private TextView mTxtOrderPayWay;
	private TextView mTxtOrderMoney;
	private TextView mTxtOrderSearchDetail;
	private TextView mTxtOrderReturnHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_success);

		// If the extras are absent, flag and price default to 0 and number stays null, so the
		// number view shows empty text.
		flag = getIntent().getIntExtra("flag", 0);
		number = getIntent().getStringExtra("number");
		price = getIntent().getDoubleExtra("money", 0);

		initView();
	}

	private void initView() {
		mOrderBack = (LinearLayout) findViewById(R.id.order_success_back);
		mOrderBack.setOnClickListener(this);

		mTxtOrderNum = (TextView) findViewById(R.id.txt_order_success_number);
		mTxtOrderNum.setText(number);

		mTxtTime = (TextView) findViewById(R.id.txt_order_success_time);
		// 订单提交时间
		Date date = new Date();
		// The time is taken when the view is built. It shows year.month.day, then two spaces, then
		// hour : minute : second with spaces around each colon.
		format = new SimpleDateFormat("yyyy.MM.dd  HH : mm : ss");
		mTxtTime.setText(format.format(date));

		mTxtOrderPayWay = (TextView) findViewById(R.id.txt_order_success_pay_way);
		mTxtOrderMoney = (TextView) findViewById(R.id.txt_order_success_money);
		// Concatenating a double keeps Java's decimal form, so 100 shows as ￥100.0 and 12.5 as
		// ￥12.5.
		mTxtOrderMoney.setText("￥" + price);

		mTxtOrderSearchDetail = (TextView) findViewById(R.id.txt_order_success_search_detail);
		mTxtOrderSearchDetail.setOnClickListener(this);

		mTxtOrderReturnHome = (TextView) findViewById(R.id.txt_order_success_return_home);

		mTxtOrderReturnHome.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// One intent is made per click and given its target in the matching case.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.order_success_back:
			intent.setClass(OrderSuccessActivity.this,
					EnsureOrderActivity.class);
			// Only the back path passes flag on, and it finishes this screen so it does not stay
			// on the stack.
			intent.putExtra("flag", flag);
			startActivity(intent);
			finish();
			break;
		case R.id.txt_order_success_search_detail:
			intent.setClass(OrderSuccessActivity.this,
					OrderDetailActivity.class);
			// Opened with no extras and without finishing, so Back returns to this confirmation.
			startActivity(intent);

			break;

		case R.id.txt_order_success_return_home:
			intent.setClass(OrderSuccessActivity.this,
					MainBottomActivity.class);
			startActivity(intent);
			finish();
			break;
		}

	}
}
