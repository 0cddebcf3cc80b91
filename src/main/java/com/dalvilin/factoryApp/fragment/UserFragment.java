/*
 * Shows the user centre screen. On attach it reads the saved user id and, if the id is longer than
 * ten characters, fetches the user name on a worker thread; it then binds the rows and loads the
 * avatar through a Volley queue. The worker passes its result to a Handler, which writes the name
 * and the VIP label. The image listeners either round the avatar or fall back to a default image.
 * Every tappable row goes through one click listener that opens another screen, some with an
 * integer flag extra.
 */
package com.dalvilin.factoryApp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.home.PswSettingActivity;
import com.dalvilin.factoryApp.httpAsk.MyCenterService;
import com.dalvilin.factoryApp.user.address.ManagerAddrActivity;
import com.dalvilin.factoryApp.user.create.CreateDesignActivity;
import com.dalvilin.factoryApp.user.mycrowd.ChouActivity;
import com.dalvilin.factoryApp.user.mycrowd.FullActivity;
import com.dalvilin.factoryApp.user.setting.SettingActivity;
import com.dalvilin.factoryApp.user.store.StoreActivity;
import com.dalvilin.factoryApp.user.transaction.MymoneyActivity;
import com.dalvilin.factoryApp.util.BitmapUtil;
import com.dalvilin.factoryApp.util.SPUtil;
import com.squareup.okhttp.OkHttpClient;

@SuppressLint("ResourceAsColor")
public class UserFragment extends Fragment implements View.OnClickListener{

	private LinearLayout mLayoutUserKey;
	private LinearLayout mLayoutUserStore;
	private LinearLayout mLayoutUserSetting;
	private LinearLayout mLayoutUserAddress;
	private LinearLayout llMoney;
	/**
	 * Set only by the handler's what-1 case.
	 */
	private boolean isLogin;
	private Activity activity;
	private LinearLayout mRelativeLogin;
	private RelativeLayout mFrame;
	private ImageView mImgUser;
	private TextView mTxtUserLogin;
	public static final int RESULT_OK_4 = 4;
	private SharedPreferences person_center_img;
	private RequestQueue mQueue;
	private SPUtil spUtil;
	private String userName;
	private TextView tvName;
	private TextView vipType;
	private String userSysId;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_user, container, false);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// This is the same "test" preferences file that initView reads the avatar path from.
		SharedPreferences sp=activity.getSharedPreferences("test",
				Context.MODE_PRIVATE);
		userSysId = sp.getString("userid", "");
		// An absent id reads as "", which has length 0, so it shows the not-logged-in toast. An id
		// of eleven or more characters starts the lookup. The views are bound in both cases.
		if(userSysId.length()>10){
			new Thread(new UserNameLoader()).start();
		}else{
			Toast.makeText(activity, "未登录", Toast.LENGTH_SHORT).show();
		}
		// This runs after the thread starts, but the worker's reply is a message queued to the
		// handler's looper. So it is handled only after this method returns, when tvName is
		// already bound.
		initView();
	}
	
	 /**
	  * Created without an explicit looper, so it handles messages on the looper of the thread that
	  * constructs the fragment. UserNameLoader posts here instead of touching views from its own
	  * thread.
	  */
	 private Handler handler = new Handler() {  
	        public void handleMessage(Message msg) {  
	        	// Fetched again from the current activity on every message.
	        	spUtil = SPUtil.getInstance(getActivity());
	            switch (msg.what) {  
	                case 1:  
	                	// A stored name counts as logged in, so the profile frame shows and the
	                	// login row hides. With no stored name the reverse happens.
	                	if(spUtil.getName()!=null){
		                	isLogin = true;
		            		mFrame.setVisibility(View.VISIBLE);
		            		mRelativeLogin.setVisibility(View.GONE);
	                	}else{
	                		isLogin = false;
	                		mFrame.setVisibility(View.GONE); 
	            			mRelativeLogin.setVisibility(View.VISIBLE); 
	                	}
	                    break; 
	                case 2:  
	                	// Message 2 carries the string that UserNameLoader got back from the
	                	// service.
	                	userName = (String) msg.obj;
	                	tvName.setText("用户："+userName);
	                	// Only this exact name changes the VIP label's text, size and colour. Any
	                	// other name leaves the label as the layout set it.
	                	if(userName.equals("10000000000")){//砖石VIP
	                		vipType.setText("钻石级VIP会员");
	                		vipType.setTextSize(15);
	    					vipType.setTextColor(Color.rgb(138, 43, 226));
	                	}
	                    break;   
	            }
	        };  
	    };  
	/**
	 * Runs the blocking lookup off the handler's thread and posts the returned string as a what-2
	 * message. The saved id is appended to the query unchanged.
	 */
	private class UserNameLoader implements Runnable {  
		  @Override
		  public void run() {  
			  try {
				  String username = new MyCenterService().getMyCenter("http://203.0.113.10:8080/douding/personalShow.do?accountsId="+userSysId);
				  Message msg = new Message();  
	              msg.what = 2;
	              msg.obj = username;
	              handler.sendMessage(msg); 
			} catch (Exception e) {
				// On any exception no message is sent, so the name label keeps its layout text.
				e.printStackTrace();
			}
		  }  
	}
	private void initView() {
		// Views are looked up through the activity, not the fragment's own view. By
		// onActivityCreated the inflated fragment layout is already attached to the activity's
		// hierarchy.
		mImgUser = (ImageView) activity.findViewById(R.id.img_user);
		tvName = (TextView) activity.findViewById(R.id.txt_user_hint);
		mRelativeLogin = (LinearLayout) activity.findViewById(R.id.relative_login);
		mFrame = (RelativeLayout) activity.findViewById(R.id.frame);
		mLayoutUserKey = (LinearLayout) activity.findViewById(R.id.layout_user_key);
		mLayoutUserKey.setOnClickListener(this);
		mLayoutUserStore = (LinearLayout) activity.findViewById(R.id.layout_user_store);
		mLayoutUserStore.setOnClickListener(this);
		activity.findViewById(R.id.layout_user_chou).setOnClickListener(this);
		activity.findViewById(R.id.layout_user_full).setOnClickListener(this);
		activity.findViewById(R.id.layout_user_create).setOnClickListener(this);
		mLayoutUserSetting = (LinearLayout) activity.findViewById(R.id.layout_user_setting);
		mLayoutUserSetting.setOnClickListener(this);
		mLayoutUserAddress = (LinearLayout) activity.findViewById(R.id.layout_user_address);
		mLayoutUserAddress.setOnClickListener(this);
		llMoney = (LinearLayout) activity.findViewById(R.id.ll_minemoney);
		llMoney.setOnClickListener(this);
		vipType = (TextView) activity.findViewById(R.id.txt_user_vip);
		
		mQueue = Volley.newRequestQueue(activity);
		person_center_img = activity.getSharedPreferences("test", Context.MODE_PRIVATE);
		// With no saved path this is "", so the request targets the bare base URL.
		String str = person_center_img.getString("userImgPath", "");
		// A maximum width and height of 0 tell Volley not to resize, and RGB_565 decodes at two
		// bytes per pixel. Volley delivers both callbacks on the main thread, so they can set the
		// image view directly.
		ImageRequest imageRequest = new ImageRequest(
				"http://203.0.113.10:8080/douding/"+str,
				new Response.Listener<Bitmap>() {
					@Override
					public void onResponse(Bitmap response) {
						Bitmap bitmap = BitmapUtil.getInstance().toRoundBitmap(response);
						mImgUser.setImageBitmap(bitmap);
					}
				}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any load error shows the bundled default avatar instead.
						mImgUser.setImageResource(R.drawable.default02);
					}
				});
		mQueue.add(imageRequest);
	}

	@Override
	public void onClick(View v) {
		// One intent serves whichever case matches. The two toActivity cases build their own
		// intent instead.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_minemoney:
			toActivity(MymoneyActivity.class);
			break;
		case R.id.layout_user_store:
			intent.setClass(activity, StoreActivity.class);
			// StoreActivity receives flag 3, the rows below 1, 2 and 4; the other destinations get no extras.
			intent.putExtra("flag", 3);
			startActivity(intent);
			break;
		case R.id.layout_user_chou:
			startActivity(intent.setClass(activity, ChouActivity.class).putExtra("flag", 1));
			break;
		case R.id.layout_user_full:
			startActivity(intent.setClass(activity, FullActivity.class).putExtra("flag", 2));
			break;
		case R.id.layout_user_create:
			startActivity(intent.setClass(activity, CreateDesignActivity.class).putExtra("flag", 4));
			break;
		case R.id.layout_user_setting:
			toActivity(SettingActivity.class);
			break;
		case R.id.layout_user_address:
			intent.setClass(activity, ManagerAddrActivity.class);
			startActivity(intent);
			break;
		
		case R.id.layout_user_key:
			intent.setClass(activity, PswSettingActivity.class);
			startActivity(intent);
			break;

		// A view with an unmatched id opens nothing.
		default:
			break;
		}
	}
	/**
	 * Opens the given screen with a fresh intent and no extras.
	 */
	protected void toActivity(@SuppressWarnings("rawtypes") Class clazz) {
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		startActivity(intent);
	}

	// The queue is made anew each time the view is, in onActivityCreated; its threads end with the view.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mQueue.stop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only forwards to the superclass; the fragment handles no results itself.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Created once for each fragment instance.
	 */
	OkHttpClient mOkHttpClient = new OkHttpClient();


}
