/*
 * Registers a personal or business account with a single form-encoded POST. Two title views switch
 * which input panel is visible. Each submit button reads every field through toRegister, checks
 * its own panel in a fixed order and stops at the first failure with a toast. A valid panel is
 * sent by doPostAsync, whose callback runs off the UI thread; jiexi reads the reply's "status" and
 * moves back to the UI thread to report the outcome. Status "0" opens SelectIconActivity and
 * closes this screen, while any other status shows the same "exist" message.
 */
package com.dalvilin.factoryApp.rigester;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.view.ClearEditText;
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

@SuppressLint("NewApi")
public class RegisterActivity extends Activity implements View.OnClickListener {
	/**
	 * One client shared by both registration paths; each submit enqueues a new call on it.
	 */
	OkHttpClient mOkHttpClient = new OkHttpClient();
	private boolean registerOK;

	private ClearEditText mEdtRegNumber, mEdtRegPaw, mEdtRegPawAgain; // 个人注册
	private String personiphone, personpassword, personAgain;
	private Button btnCommitPerson;

	private ClearEditText businessEmail, businessName, businessLinkman, linkmanPhone, businessPassword, businessPasswordAgain;// 商家注册
	private String sBusinessEmail, sBusinessName, sBusinessLinkman, sLinkmanPhone, sBusinessPassword, sBusinessPasswordAgain;
	private Button btnCommitBusiness;

	private TextView personBtn, businessBtn;// 个人、商家
	private LinearLayout personLayout, businessLayout;

	private LinearLayout mRegBack, mReturnHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		preferences = getSharedPreferences("factoryuserinfo", Context.MODE_PRIVATE);
		initView();
	}

	private void initView() {
		mRegBack = (LinearLayout) findViewById(R.id.register_back);
		mRegBack.setOnClickListener(this);
		mReturnHome = (LinearLayout) findViewById(R.id.return_home);
		mReturnHome.setOnClickListener(this);
		mEdtRegNumber = (ClearEditText) findViewById(R.id.edt_reg_number);
		mEdtRegPaw = (ClearEditText) findViewById(R.id.edt_reg_paw);
		mEdtRegPawAgain = (ClearEditText) findViewById(R.id.edt_reg_paw_again);
		businessEmail = (ClearEditText) findViewById(R.id.edt_reg_number2);
		businessName = (ClearEditText) findViewById(R.id.edt_register_businessName);
		businessLinkman = (ClearEditText) findViewById(R.id.edt_register_linkman);
		linkmanPhone = (ClearEditText) findViewById(R.id.edt_register_linkmanphone);
		businessPassword = (ClearEditText) findViewById(R.id.edt_reg_paw2);
		businessPasswordAgain = (ClearEditText) findViewById(R.id.edt_reg_paw_again2);

		btnCommitPerson = (Button) findViewById(R.id.btn_reg_next);
		btnCommitBusiness = (Button) findViewById(R.id.btn_reg_next2);
		btnCommitPerson.setOnClickListener(this);
		btnCommitBusiness.setOnClickListener(this);

		personBtn = (TextView) findViewById(R.id.tv_register_persontitle);
		businessBtn = (TextView) findViewById(R.id.tv_register_businesstitle);
		personLayout = (LinearLayout) findViewById(R.id.ll_register_person);
		businessLayout = (LinearLayout) findViewById(R.id.ll_register_business);
		personBtn.setOnClickListener(this);
		businessBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_back:
				finish();
				break;
			case R.id.return_home :
				toActivity(MainBottomActivity.class);
				break;

			// The two title views act as tabs: the chosen one gets the menu_list_item_bg
			// background, the other gets registerbg, and only the matching panel stays visible.
			case R.id.tv_register_persontitle :
				personBtn.setBackgroundResource(R.drawable.menu_list_item_bg);
				businessBtn.setBackgroundResource(R.drawable.registerbg);
				businessLayout.setVisibility(View.GONE);
				personLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_register_businesstitle :
				personBtn.setBackgroundResource(R.drawable.registerbg);
				businessBtn.setBackgroundResource(R.drawable.menu_list_item_bg);
				personLayout.setVisibility(View.GONE);
				businessLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_reg_next :
				registerPerson();
				break;
			case R.id.btn_reg_next2 :
				registerBusiness();
				break;
		}
	}

	/**
	 * Reads and trims all nine inputs from both panels on every submit, so whitespace-only input
	 * counts as empty and passwords are compared after trimming.
	 */
	private void toRegister() {
		personiphone = mEdtRegNumber.getText().toString().trim();
		personpassword = mEdtRegPaw.getText().toString().trim();
		personAgain = mEdtRegPawAgain.getText().toString().trim();		
		sBusinessEmail = businessEmail.getText().toString().trim();
		sBusinessName = businessName.getText().toString().trim();
		sBusinessLinkman = businessLinkman.getText().toString().trim();
		sLinkmanPhone = linkmanPhone.getText().toString().trim();
		sBusinessPassword = businessPassword.getText().toString().trim();
		sBusinessPasswordAgain = businessPasswordAgain.getText().toString().trim();		
	}
	
	/**
	 * 验证手机格式
	 */
	public static boolean isMobile(String mobiles) {
		// A leading 1, then one of the listed two-digit prefixes, then exactly eight digits:
		// eleven characters, with no spaces or country code.
		String telRegex = "^((1[3,5,8][0-9])|(14[5,7])|(17[0,6,7,8]))\\d{8}$";
		return Pattern.matches(telRegex, mobiles);
	}

	public static boolean isEmail(String email) {
		String str = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
		return Pattern.matches(str, email);
	}
	
	/**
	 * Same pattern text that isMobile matches against inline.
	 */
	public static final String REGEX_MOBILE = "^((1[3,5,8][0-9])|(14[5,7])|(17[0,6,7,8]))\\d{8}$";
	 
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
	// 个人注册
	public void registerPerson() {
		try {
			toRegister();
			// Checks run in this order, and only the first failing one is reported.
			if (personiphone.isEmpty()) {
				Toast.makeText(getApplicationContext(), "账号不能为空", Toast.LENGTH_SHORT).show();
			} else if (!isMobile(personiphone)) {
				Toast.makeText(getApplicationContext(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
			} else if (personpassword.isEmpty()) {
				Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!personpassword.equals(personAgain)) {
				Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
			} else {
				FormEncodingBuilder form = new FormEncodingBuilder();
				form.add("name", personiphone);
				form.add("pwd", personpassword);
				// The company keys go out as empty strings, so the endpoint receives the same five
				// keys as in business sign-up; here the phone number is the account name.
				form.add("enterpriseMC", "");
				form.add("enterpriseLXR", "");
				form.add("enterprisePhone", "");
				// new URL can throw MalformedURLException, which the catch below only logs.
				URL path = new URL("http://203.0.113.10:8080/douding/" + "registered.do");
				doPostAsync(path, form.build());
				Log.i("qin", path.getPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 商家注册
	public void registerBusiness() {
		try {
			toRegister();
			if (sBusinessEmail.isEmpty()) {
				Toast.makeText(getApplicationContext(), "账号不能为空", Toast.LENGTH_SHORT).show();
			} else if (!isEmail(sBusinessEmail)) {
				Toast.makeText(getApplicationContext(), "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
			} else if (sBusinessName.isEmpty()) {
				Toast.makeText(getApplicationContext(), "公司名称不能为空", Toast.LENGTH_SHORT).show();
			} else if (sBusinessLinkman.isEmpty()) {
				Toast.makeText(getApplicationContext(), "公司联系人不能为空", Toast.LENGTH_SHORT).show();
			} else if (sLinkmanPhone.isEmpty()) {
				Toast.makeText(getApplicationContext(), "公司联系人电话不能为空", Toast.LENGTH_SHORT).show();
			} else if (!isMobile(sLinkmanPhone)) {
				Toast.makeText(getApplicationContext(), "请输入正确的电话", Toast.LENGTH_SHORT).show();
			} else if (sBusinessPassword.isEmpty()) {
				Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!sBusinessPassword.equals(sBusinessPasswordAgain)) {
				Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
			} else {
				FormEncodingBuilder form = new FormEncodingBuilder();
				// For a business the email is the account name, and the contact phone also had to
				// pass isMobile.
				form.add("name", sBusinessEmail);
				form.add("pwd", sBusinessPassword);
				form.add("enterpriseMC", sBusinessName);
				form.add("enterpriseLXR", sBusinessLinkman);
				form.add("enterprisePhone", sLinkmanPhone);
				URL path = new URL("http://203.0.113.10:8080/douding/" + "registered.do");
				doPostAsync(path, form.build());
				Log.i("qin", path.getPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doPostAsync(URL url, RequestBody body) {
		Request request = new Request.Builder().url(url).post(body).build();
		// enqueue returns at once; the callbacks run on an OkHttp worker thread, not the UI
		// thread.
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {

				// On a success code the body is read fully with string(), which also releases it;
				// other codes only close the body, so no message is shown.
				if (response.isSuccessful()) {
					System.out.println(response.code());
					String json = response.body().string();
					jiexi(json);
				} else {
					response.body().close();
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {

			}
		});
	}
	private SharedPreferences preferences;
	public void jiexi(final String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			// getString throws JSONException when "status" is missing; the catch below only logs
			// it, so nothing is shown.
			final String status = jsonObject.getString("status");
			// Toasts and activity starts must happen on the UI thread, hence the hop from the
			// network callback thread.
			runOnUiThread(new Runnable() {
				public void run() {
					if (status.equals("0")) { // 注册成功
						Log.i("qcl", status);
						Toast.makeText(getApplicationContext(), R.string.register_success, Toast.LENGTH_SHORT).show();
						toActivity(SelectIconActivity.class);
						// Finishing after starting SelectIconActivity removes the registration
						// screen from the back stack.
						finish();
					} else if (status.equals("1")) { // 失败
						Toast.makeText(getApplicationContext(), R.string.exist, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(), R.string.exist, Toast.LENGTH_SHORT).show();
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts the target without finishing this screen, so going home from here leaves registration
	 * underneath.
	 */
	protected void toActivity(Class clazz) {
		Intent intent = new Intent();
		intent.setClass(RegisterActivity.this, clazz);
		startActivity(intent);
	}
}
