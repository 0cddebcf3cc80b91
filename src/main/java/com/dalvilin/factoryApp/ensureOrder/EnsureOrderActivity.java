/*
 * Shows an order confirmation screen. It builds a one-item sample order, shows either a received
 * delivery address or an add-address button, sums the item totals into a price label, and routes
 * clicks to back navigation, address picking, payment or cancel. The int extra "flag", read once
 * in initData, decides both which address view appears and where Back leads. onCreate must call
 * setContentView before initData, because initData already looks up views.
 */
package com.dalvilin.factoryApp.ensureOrder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.goodsCar.GoodsCarActivity;
import com.dalvilin.factoryApp.myOrder.OrderSuccessActivity;
import com.dalvilin.factoryApp.user.address.ReceivedAddrActivity;
import com.dalvilin.factoryApp.view.MyListView;

import java.util.ArrayList;

/**
 * 确认订单信息
 *
 */
public class EnsureOrderActivity extends Activity implements View.OnClickListener{
	private LinearLayout mLyBack;//返回
	private MyListView myListView;//列表
	private ArrayList<EnsureOrder> datas;

	private LinearLayout mLyEnsureAddress;//选择的收货地址
	private ImageView mImgAddInfo;//新增收货地址按钮
	private TextView mTxtName;//收货人姓名
	private TextView mTxtPhoneNum;//收货人电话
	private TextView mTxtAddress;//收货人地址
	private TextView mTxtOrderNum;//订单总个数
	private TextView mTxtTotalPrice;//订单总价格
	private TextView mTxtPayMany;//支付大额
	private TextView mTxtCancelPay;//取消支付
	

	/**
	 * A missing extra leaves this at 0, and 0 takes the same branches as any value other than 1 or
	 * 2.
	 */
	private int flag;//判断是从哪一个页面跳转进来 1选择地址页面 2购物车页面
	private int pos;//判断具体选择的的地址	
	
	//地址信息
	private String name;
	private String phone;
	private String address;
	private String detailAddr;
	private double totalPrice;
	private boolean check;
	
	/**
	 * Codes 6 and 7 are each used as a request code and also sent as the "flag" extra, so the
	 * address page receives the reason it was opened.
	 */
	public static final int RESULT_OK_6 = 6;//新增地址
	public static final int RESULT_OK_7 = 7;//选择地址
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ensure_order);
		// initData has to run before initView, because initView builds the list adapter from datas
		// and sums its totals.
		initData();
		initView();
	}
	

	private void initData() {
		flag = getIntent().getIntExtra("flag", 0);
		
		/*
		 * 模拟商品信息
		 */
		datas = new ArrayList<EnsureOrder>();
		// The loop runs once, giving one item with quantity 1, unit price 18.0 and line total
		// 18.0.
		for (int i = 0; i < 1; i++) {
			EnsureOrder ensureOrder = new EnsureOrder();
			ensureOrder.setName("正品天然和田玉青白玉平安扣小叶紫檀手编手链");
			ensureOrder.setNum(1);
			ensureOrder.setPrice(18.0);
			ensureOrder.setItemTotalPrice(18.0);
			datas.add(ensureOrder);
		}
		
		
		mLyEnsureAddress = (LinearLayout)findViewById(R.id.layout_ensure_address);
		mImgAddInfo = (ImageView)findViewById(R.id.img_ensure_order_add_new_info);
		//若从选择地址的页面跳转到该页,获取选择地址信息
		Bundle bundle = getIntent().getExtras();
		// The address view appears only when flag is 1 and extras exist. Every other case shows
		// the add-address button instead.
		if(flag == 1 && bundle!=null){//若只获取确定地址信息
			mLyEnsureAddress.setVisibility(View.VISIBLE);
			mImgAddInfo.setVisibility(View.GONE);
			
			name = bundle.getString("name");
			phone = bundle.getString("phone");
			address = bundle.getString("address");
			detailAddr = bundle.getString("detailAddr");
			// getBoolean and getInt return false and 0 when these keys are absent.
			check = bundle.getBoolean("check");
			// check and pos are kept only so they can be sent back to the address page when the
			// shown address is tapped.
			pos = bundle.getInt("pos");
			
			Log.d("TAG","ensure===="+name+" "+phone+address+detailAddr+check+pos);
			/*
			 * 获取地址信息
			 */
    		mTxtName = (TextView)findViewById(R.id.txt_ensure_people);
    		mTxtPhoneNum = (TextView)findViewById(R.id.txt_ensure_phone);
    		mTxtAddress = (TextView)findViewById(R.id.txt_ensure_address);
    		mTxtName.setText(name);
    		mTxtPhoneNum.setText(phone);
    		// Address and detail are joined with no separator.
    		mTxtAddress.setText(address+detailAddr);
    		
		}else {//若需要新增地址
			mLyEnsureAddress.setVisibility(View.GONE);
			mImgAddInfo.setVisibility(View.VISIBLE);
		}
		
	}
	
	private void initView() {
		//返回按钮
		mLyBack = (LinearLayout)findViewById(R.id.ly_order_ensure_back);
		mLyBack.setOnClickListener(this);
		//已选择好的地址
		mLyEnsureAddress = (LinearLayout)findViewById(R.id.layout_ensure_address);
		mLyEnsureAddress.setOnClickListener(this);
		mTxtName = (TextView)findViewById(R.id.txt_ensure_people);
		mTxtPhoneNum = (TextView)findViewById(R.id.txt_ensure_phone);
		mTxtAddress = (TextView)findViewById(R.id.txt_ensure_address);
		
		//新增地址
		mImgAddInfo = (ImageView)findViewById(R.id.img_ensure_order_add_new_info);
		mImgAddInfo.setOnClickListener(this);
		
		//订单的商品列表
		myListView = (MyListView)findViewById(R.id.lst_ensure_order);
		EnsureOrderAdapter adapter = new EnsureOrderAdapter(this, datas);
		myListView.setAdapter(adapter);
		//订单总的商品个数
		mTxtOrderNum = (TextView)findViewById(R.id.txt_ensure_order_order_num);
		//订单的总金额
		mTxtTotalPrice = (TextView)findViewById(R.id.txt_ensure_order_total_price);
		// totalPrice is a field that starts at 0 and is only added to here, so initView running
		// once per instance gives the sum of the line totals. With the single sample item, the
		// total is 18.0.
		for (int i = 0; i < datas.size(); i++) {
			double itemTotalPrice = datas.get(i).getItemTotalPrice();
			Log.d("TOT","%%%%%%%%%%%%%%%%%%%%%%"+itemTotalPrice);
			totalPrice += itemTotalPrice;
		}
		// String concatenation of the double gives a label such as "￥18.0".
		mTxtTotalPrice.setText("￥"+totalPrice);
		//支付
		mTxtPayMany = (TextView)findViewById(R.id.txt_ensure_order_pay);
		mTxtPayMany.setOnClickListener(this);
		//取消支付
		mTxtCancelPay = (TextView)findViewById(R.id.txt_ensure_order_cancel);
		mTxtCancelPay.setOnClickListener(this);
		
		
	}



	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ly_order_ensure_back://返回
			// Only flag 2 returns to the cart. Any other value, including 0 and 1, opens the
			// detail page with flag 1.
			if(flag == 2){//从购物车页面跳转进来,返回购物车页面
				intent.setClass(EnsureOrderActivity.this, GoodsCarActivity.class);
				startActivity(intent);
			}else {
				intent.setClass(EnsureOrderActivity.this, BabyDetailActivity.class);//返回到之前查看的宝贝详情的页面
				intent.putExtra("flag", 1);
				startActivity(intent);
			}
			// finish runs after the new screen starts, so this screen does not stay on the back
			// stack.
			finish();
			break;
		case R.id.img_ensure_order_add_new_info://新增地址按钮
			intent.setClass(EnsureOrderActivity.this, ReceivedAddrActivity.class);
			intent.putExtra("flag", RESULT_OK_6);
			startActivityForResult(intent, RESULT_OK_6);
			break;
		case R.id.layout_ensure_address://已选好的地址
			intent.setClass(EnsureOrderActivity.this, ReceivedAddrActivity.class);
			intent.putExtra("flag", RESULT_OK_7);
			// These are the check and pos values read in initData, or false and 0 when no address
			// was received.
			intent.putExtra("checked", check);
			intent.putExtra("pos", pos);
			startActivityForResult(intent, RESULT_OK_7);
			break;
		case R.id.txt_ensure_order_pay://支付
			// Payment passes the origin flag, the order-count label's current text and the summed
			// total, then closes this screen.
			intent.setClass(EnsureOrderActivity.this, OrderSuccessActivity.class);
			intent.putExtra("flag", flag);//区别订单出处
			intent.putExtra("number", mTxtOrderNum.getText().toString());
			intent.putExtra("money", totalPrice);
			startActivity(intent);
			finish();
			break;
		case R.id.txt_ensure_order_cancel://取消支付
			// Cancel just closes the screen without starting anything.
			finish();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}




}
