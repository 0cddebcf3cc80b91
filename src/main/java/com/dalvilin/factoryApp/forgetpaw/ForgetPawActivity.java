/*
 * Lets a user reset a password by phone number: the back area closes the screen, and the send
 * button checks the three inputs, posts a form through OkHttp and reads the JSON reply. toSend
 * stops at the first failing check and shows one toast, so a request is sent only when all three
 * checks pass. The call runs asynchronously, and its callback hands the body to jiexi. jiexi reads
 * status and msg, then switches to the UI thread to toast the message and, for status "0", open
 * LoggingActivity.
 */
package com.dalvilin.factoryApp.forgetpaw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.login.LoggingActivity;
import com.dalvilin.factoryApp.view.ClearEditText;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 *
 */
public class ForgetPawActivity extends Activity implements View.OnClickListener{
	
	private ClearEditText mEdtForgetPaw,mEdtForgetAgain;
	private TextView mTxtForgetSend;
	private LinearLayout mForgetBack;
	private String paw,pawAgain,sPhone;
	/**
	 * Matches exactly 11 digits: a 13x, 15x or 18x prefix, or 145, 147, 170, 176, 177 or 178,
	 * followed by 8 more digits. For example "13812345678" passes, while "12812345678" fails at
	 * the prefix.
	 */
	public static final String REGEX_MOBILE = "^((1[3,5,8][0-9])|(14[5,7])|(17[0,6,7,8]))\\d{8}$";
	/**
	 * One client is shared by every send made from this screen.
	 */
	OkHttpClient mOkHttpClient = new OkHttpClient();
	private ClearEditText phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_paw);
		initView();
	}

	private void initView() {
		mForgetBack = (LinearLayout) findViewById(R.id.forget_back);
		mForgetBack.setOnClickListener(this);
		phone = (ClearEditText) findViewById(R.id.edt_forget_phone);
		mEdtForgetPaw = (ClearEditText) findViewById(R.id.edt_forget_paw);
		mEdtForgetAgain = (ClearEditText) findViewById(R.id.edt_forget_again);
		
		mTxtForgetSend = (TextView) findViewById(R.id.txt_forget_send);
		mTxtForgetSend.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_back:
			finish();
			break;
			
		case R.id.txt_forget_send:
			toSend();
			break;
		}
	}

	private void toSend() {
		// All three inputs are trimmed, so leading or trailing spaces count toward neither the
		// length check nor the equality check.
		paw = mEdtForgetPaw.getText().toString().trim();
		pawAgain = mEdtForgetAgain.getText().toString().trim();
		sPhone = phone.getText().toString().trim();
		if(!Pattern.matches(REGEX_MOBILE, sPhone)){
			Toast.makeText(ForgetPawActivity.this, "请输入正确的电话号码",Toast.LENGTH_SHORT).show();
		}else if(paw.length()<6 || paw.length()>16){
			Toast.makeText(ForgetPawActivity.this, "密码6至16位字母加数字",Toast.LENGTH_SHORT).show();
		} else if(!pawAgain.equals(paw)){
			Toast.makeText(ForgetPawActivity.this, "两次密码不一致",Toast.LENGTH_SHORT).show();
		}else{
			URL url;
			try {
			FormEncodingBuilder  builder = new FormEncodingBuilder();
			// The phone number is sent twice, as the account name and as the phone field, and the
			// new password goes in Xpassword.
			builder.add("accounts_name", sPhone);
			builder.add("accounts_password", "");
			builder.add("Xpassword", paw);
			builder.add("phone", sPhone);
			url= new URL("http://203.0.113.10:8080/douding/Accountsupdate.do");
			// Returns at once, and the outcome arrives later in the enqueued callback.
			doPostAsync(url, builder.build());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
	}
	
	private  void doPostAsync(URL url, RequestBody body) {  
		  Request request = new Request.Builder()  
		          .url(url)  
		          .post(body)  
		          .build();  
		          
		      // enqueue runs the call on an OkHttp worker thread and invokes the callback there,
		      // which is why jiexi posts its toasts back to the UI thread.
		      mOkHttpClient.newCall(request).enqueue(new Callback() {  
		           @Override  
				public void onFailure(Request request, IOException e) {
					
				}

				@Override
				public void onResponse(Response response) throws IOException {
					if (response.isSuccessful()) {  
			              System.out.println(response.code());
						String jsonText = response.body().string();
						jiexi(jsonText);
			          } else {
						// For a non-2xx reply the body is closed to release the connection, and
						// the user sees no message.
						response.body().close();
			          }
					
				}
		      });  
		        
		      
		}  
	/**
	 * Both "status" and "msg" must be present, because getString throws JSONException on a missing
	 * key. In that case the error is printed and nothing is shown. The two locals are final so the
	 * Runnable can capture them.
	 */
	public void jiexi(String jsonText) {
		final String status ;
		final String message ;
		try {
			JSONObject json = new JSONObject(jsonText);
			status = json.getString("status");
			message = json.getString("msg");
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Only status "0" opens the login screen; this activity is not finished, so it
					// stays on the back stack.
					if(status.equals("0")){
						Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.setClass(ForgetPawActivity.this, LoggingActivity.class);
						startActivity(intent);
					}else{
						Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
