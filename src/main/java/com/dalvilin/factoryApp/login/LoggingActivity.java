/*
 * Login screen that checks the entered account and password, sends them as a form to a fixed login
 * endpoint with OkHttp, and on success stores the returned user ID and opens the main screen.
 * onClick sends each tap to one of four actions: finishing, registration, password recovery or
 * login(). login() validates on the main thread and doPostAsync sends the request without
 * blocking. Its background callback hands the reply body to jiexi, which parses it and switches
 * back to the UI thread before it shows toasts or starts activities.
 */
package com.dalvilin.factoryApp.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.forgetpaw.ForgetPawActivity;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.rigester.RegisterActivity;
import com.dalvilin.factoryApp.view.SearchBox;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URL;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggingActivity extends Activity implements View.OnClickListener {

	private LinearLayout mLyBack;
	private TextView mLyZhuCe;
	private SearchBox mEdtName;
	private SearchBox mEdtPassWord;
	private Button mBtnLog;
	private TextView mTxtFindPassWord;

	/**
	 * One client serves the whole activity; each login press queues a new call on it.
	 */
	OkHttpClient mOkHttpClient = new OkHttpClient();

	/**
	 * Holds the last trimmed values read by login(); every attempt overwrites them.
	 */
	private String name ;
	private String paw ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loging);
		initView();
	}

	private void initView() {
		mLyBack = (LinearLayout) findViewById(R.id.ly_logging_back);
		mLyBack.setOnClickListener(this);
		mLyZhuCe = (TextView) findViewById(R.id.ly_loging_zhu_ce);
		mLyZhuCe.setOnClickListener(this);

		// These boxes get no click listeners; login() only reads their text.
		mEdtName = (SearchBox) findViewById(R.id.edt_logging_log_name);
		mEdtPassWord = (SearchBox) findViewById(R.id.edt_logging_log_password);

		mBtnLog = (Button) findViewById(R.id.btn_logging_logging);
		mBtnLog.setOnClickListener(this);

		mTxtFindPassWord = (TextView) findViewById(R.id.txt_logging_find_password);
		mTxtFindPassWord.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ly_logging_back:
			finish();
			break;
		case R.id.ly_loging_zhu_ce:
			Intent intent = new Intent(LoggingActivity.this,
					RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_logging_logging:
			login();
			break;
		case R.id.txt_logging_find_password:
			Intent intent2 = new Intent(LoggingActivity.this,
					ForgetPawActivity.class);
			startActivity(intent2);
			break;
		}
	}

	/**
	 * Accepts exactly 11 digits: a prefix such as 13x, 15x, 18x, 145, 147, 170, 176, 177 or 178,
	 * then eight more digits. For example, 13912345678 matches and 12912345678 does not.
	 */
	public static final String REGEX_MOBILE = "^((1[3,5,8][0-9])|(14[5,7])|(17[0,6,7,8]))\\d{8}$";
	public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

	/**
	 * 手机号码格式验证
	 * @param mobile
	 */
	public static boolean isMobile(String mobile) {
		return Pattern.matches(REGEX_MOBILE, mobile);
	}

	/**
	 * 邮箱格式验证
	 */
	public static boolean isEmail(String email) {
		return Pattern.matches(REGEX_EMAIL, email);
	}

	private void login() {

		name = mEdtName.getText().toString().trim();
		paw = mEdtPassWord.getText().toString().trim();
		// The checks run in order and stop at the first failure, so the name format is judged
		// before an empty password and each press shows at most one toast.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(LoggingActivity.this, "用户名不能为空", Toast.LENGTH_LONG)
					.show();
		} else if (!(isEmail(name) || isMobile(name))) {
			Toast.makeText(LoggingActivity.this, "您输入的格式有误",
					Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(paw)) {
			Toast.makeText(LoggingActivity.this, "密码不能为空", Toast.LENGTH_LONG)
					.show();
		} else {
			// Any exception from building the URL or the request is printed and swallowed, and the
			// screen stays as it was.
			try {

				FormEncodingBuilder form = new FormEncodingBuilder();
				form.add("username", name);
				form.add("password", paw);

				URL url = new URL("http://203.0.113.10:8080/douding/debark.do");
				doPostAsync(url, form.build());
				// 日志中不输出密码
				Log.i("qin",
						url.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	private void doPostAsync(URL url, RequestBody body) {
		Request request = new Request.Builder().url(url).post(body).build();

		// enqueue returns at once; OkHttp runs the callback on a background thread, not on the UI
		// thread.
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Request request, IOException e) {

			}

			@Override
			public void onResponse(Response response) throws IOException {

				if (response.isSuccessful()) {
					System.out.println(response.code());

					// string() reads the whole body and closes it; the unsuccessful branch closes
					// the body itself so the connection is released.
					String body = response.body().string();
					jiexi(body);

				} else {
					response.body().close();
				}
			}
		});
	}

	private SharedPreferences preferences;
	public static final String PREFERENCESNAME = "factoryuserinfo";

	/**
	 * Set on the UI thread after each parsed reply; it becomes true only for status 0.
	 */
	private boolean loginOK;

	/**
	 * Expects a JSON object with string fields status and data. A missing field or a malformed
	 * body throws JSONException, which is printed, and nothing on screen changes.
	 */
	public void jiexi(String Buf) {
		try {
			JSONObject json = new JSONObject(Buf);
			final String status = json.getString("status");
			final String userSysId = json.getString("data");

			// The preference write, the toasts and startActivity are posted to the main thread
			// because jiexi is called from the network callback.
			runOnUiThread(new Runnable() {
				public void run() {
					// Status 0 means success and 1 shows the login error string; any other value
					// only clears loginOK.
					if (status.equals("0")) {

						Log.i("qcl", status);
						Log.i("qcl", userSysId);

						// 登录后把用户id保存到本地
						SharedPreferences mySharedPreferences = getSharedPreferences(
								"test", Activity.MODE_PRIVATE);  
						// commit writes synchronously, so userid is already stored before the main
						// screen is started.
						SharedPreferences.Editor editor = mySharedPreferences.edit();
							//把用户信息写入到sharedPreferences  
							editor.putString("userid", userSysId);  
							
							//调用commit（）方法立即执行   
							editor.commit(); 
                       
						loginOK = true;

						Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();

						Intent intent = new Intent();
						intent.setClass(LoggingActivity.this,
								MainBottomActivity.class);
						// This branch does not finish the activity, so Back from the main screen
						// returns here.
						startActivity(intent);
					} else if (status.equals("1")) {
						Toast.makeText(getApplicationContext(),
								R.string.error_login, Toast.LENGTH_SHORT).show();
						loginOK = false;
					}

					else {
						loginOK = false;
					}

				}

			});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

}
