/*
 * Shows a four-page ViewPager filled by BottomAdapter and keeps it in step with a bottom
 * RadioGroup. Swiping a page checks the matching button, and checking a button moves the pager.
 * The create and user pages open only when a user id is stored under "userid" in the "test"
 * preferences. The order and user pages also need a network connection. Every touch is passed to
 * the registered MyOnTouchListener objects before normal dispatch. The back key asks for
 * confirmation before leaving to the home screen. The nested callbacks drive the Baidu auto-update
 * SDK's check, download and install steps.
 */
package com.dalvilin.factoryApp.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;
import com.dalvilin.factoryApp.CallPhone;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.BottomAdapter;
import com.dalvilin.factoryApp.login.LoggingActivity;
import com.dalvilin.factoryApp.view.MyViewPager;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MainBottomActivity extends FragmentActivity implements
		RadioGroup.OnCheckedChangeListener,ViewPager.OnPageChangeListener{
	private FragmentTransaction mTransaction;
	private FragmentManager mFragmentManager;
	private RadioGroup mRgBottom;
	private FrameLayout mFramePage;
	public MyViewPager mVpPage;
	private BottomAdapter adapter;
	private int count;
	private int id;
	private long time;
	private String userSysId;
	/**
	 * Listeners that receive each touch in dispatchTouchEvent; 1000 is only the initial capacity,
	 * and the list grows past it.
	 */
	private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MainBottomActivity.MyOnTouchListener>(
			1000);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bottom);
		// initData must run first because initView reads id to pick the starting page.
		initData();
		initView();
		// The activity still opens without a network connection; the user only gets a toast.
		if(!CallPhone.isNetworkAvailable(this)){
			Toast.makeText(getApplicationContext(), "没有网络，请检查网络", Toast.LENGTH_SHORT).show();
		}
	}

	private void initData() {
		// Defaults to -1 when the launching intent has no "fragId" extra, which leaves the pager
		// on page 0.
		id = getIntent().getIntExtra("fragId",-1);
	}

	private void initView() {
		mVpPage = (MyViewPager)findViewById(R.id.vp_page);
		adapter = new BottomAdapter(getSupportFragmentManager());
		mVpPage.setAdapter(adapter);
		mVpPage.setOnPageChangeListener(this);
		mRgBottom = (RadioGroup) findViewById(R.id.rg_bottom);
		mRgBottom.setOnCheckedChangeListener(this);
		// The home button is checked first so a button is selected even when id picks no page.
		mRgBottom.check(R.id.rdo_home);
		// The fragId to page mapping is 1→0, 3→2 and 4→3, and any other value, including 2, stays
		// on page 0. Selecting a page runs onPageSelected, which checks the matching button and so
		// applies that tab's network and login rules.
		if(id==1){
    		mVpPage.setCurrentItem(0);
    	}else if(id==3){
			mVpPage.setCurrentItem(2);
		}else if(id==4){
			mVpPage.setCurrentItem(3);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		// Checking a button here also runs onCheckedChanged, so swiping onto page 1 or 3 without a
		// stored user id opens the login screen.
		switch (position) {
		case 0:
			mRgBottom.check(R.id.rdo_home);
			break;
		case 1:
			mRgBottom.check(R.id.rdo_create);
			break;
		case 2:
			mRgBottom.check(R.id.rdo_order);
			break;
		case 3:
			mRgBottom.check(R.id.rdo_user);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
		
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		SharedPreferences mySharedPreferences = getSharedPreferences("test", Context.MODE_PRIVATE);
		switch (checkId) {
		case R.id.rdo_home:// 主界面
			mVpPage.setCurrentItem(0);
			break;
		case R.id.rdo_create:
			userSysId = mySharedPreferences.getString("userid", "");
			// A stored id that is not empty counts as logged in; otherwise the pager does not move
			// and LoggingActivity is started.
			if(!userSysId.isEmpty()&&!userSysId.equals(null)){
				mVpPage.setCurrentItem(1);
			}else{
				Toast.makeText(getApplicationContext(), "请登录...", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this,LoggingActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.rdo_order:// 我的订单
			// With no network, the break leaves the pager on its current page.
			if (!CallPhone.isNetworkAvailable(this)) {
				Toast.makeText(getApplicationContext(), "没有网络，请检查网络", Toast.LENGTH_SHORT).show();
				break;
			}
			mVpPage.setCurrentItem(2);
			break;
		case R.id.rdo_user:// 个人中心
			if (!CallPhone.isNetworkAvailable(this)) {
				Toast.makeText(getApplicationContext(), "没有网络，请检查网络", Toast.LENGTH_SHORT).show();
				break;
			}
			userSysId = mySharedPreferences.getString("userid", "");
			if(!userSysId.isEmpty()&&!userSysId.equals(null)){
				mVpPage.setCurrentItem(3);
			}else{
				Toast.makeText(getApplicationContext(), "请登录...", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this,LoggingActivity.class);
				startActivity(intent);
			}
			break;
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Listeners run in registration order, and their return values are ignored. The event is
		// then dispatched normally whatever they return.
		for (MyOnTouchListener listener : onTouchListeners) {
			listener.onTouch(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 接收本Activity分发的触摸事件
	 */
	public interface MyOnTouchListener {
		public boolean onTouch(MotionEvent ev);
	}

	/**
	 * 注册触摸监听
	 */
	public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		// Adding the same listener twice makes it run twice for each touch.
		onTouchListeners.add(myOnTouchListener);
	}

	/**
	 * 注销触摸监听
	 */
	public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
		// Only the first matching entry is removed.
		onTouchListeners.remove(myOnTouchListener);
	}
	
	/**
	 * 监听物理键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
			// Returning true consumes the back press, so the activity is not finished by the
			// default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				exitDialog();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		
		
			}
   /**
    * 退出弹出框
    */
	private void exitDialog() {
		
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setIcon(R.mipmap.head);
			builder.setMessage("确认退出？");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Sends the user to the launcher, then ends the whole process with
					// System.exit.
					Intent exit = new Intent(Intent.ACTION_MAIN);
					exit.addCategory(Intent.CATEGORY_HOME);
					exit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(exit);
					System.exit(0);
				}
	
			});
			// A null listener just dismisses the dialog and keeps the app open.
			builder.setNegativeButton("返回", null);
			builder.create().show();
		
	}
	
	
	//自动更新
	private class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {

		@Override
		public void onCheckUpdateCallback(AppUpdateInfo info,
				AppUpdateInfoForInstall infoForInstall) {
			// A package already downloaded and reported with an install path is installed straight
			// away. Otherwise, an update that has info but no install path asks the user first.
			if (infoForInstall != null && !TextUtils.isEmpty(infoForInstall.getInstallPath())) {
				BDAutoUpdateSDK.cpUpdateInstall(
						getApplicationContext(), infoForInstall.getInstallPath());
			} else if (info != null) {

				AlertDialog.Builder builder = new AlertDialog.Builder(
						MainBottomActivity.this);

				builder.setTitle("更新提示")
						.setMessage("有新版本,升级到最新版本?")
								.setPositiveButton("升级",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												// The download reports back through
												// UpdateDownloadCallback, which installs the file
												// when it finishes.
												BDAutoUpdateSDK.cpUpdateDownload(MainBottomActivity.this, info, new UpdateDownloadCallback());
											}

										});

				builder.setNegativeButton("取消", null);

				builder.create().show();

}

		}

	}
	
	private Handler handler;
	
	private class UpdateDownloadCallback implements CPUpdateDownloadCallback{

		@Override
		public void onDownloadComplete(String path) {
			// Installs the package from the path the SDK reports when the download completes.
			BDAutoUpdateSDK.cpUpdateInstall(getApplicationContext(),path);
		}

		@Override
		public void onFail(Throwable throwable, String s) {
			handler.sendEmptyMessage(1);			
		}

		@Override
		public void onPercent(int percent, long rcvLen, long fileSize) {
			// Progress is posted only at multiples of ten. For example, 30 posts a message with
			// arg1 30, while 37 posts nothing.
			if(percent%10 == 0){
				
				Message msg=new Message();
				msg.what = 1;
				msg.arg1 = percent;
				handler.sendMessage(msg);
				
			}	
		}

		@Override
		public void onStart() {
		
			
		}

		@Override
		public void onStop() {
			
			
		}
		
	}
	
}
