/*
 * Lets a user change the login password. onCreate binds four inputs and two clickable views. A
 * commit click runs getText, which copies the inputs into the s* fields and checks them in order;
 * only if every check passes does it build a form and hand it to doPostAsync. The request runs on
 * an OkHttp worker thread, and a successful body goes to jiexi, which reads status and msg and
 * posts the toast and any navigation to the UI thread. Status "0" opens LoggingActivity; any other
 * status only shows the server message.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.login.LoggingActivity;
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
 * 修改登录密码界面
 * 调用 Accountsupdate.do 接口
 */
public class LoginPwdActivity extends Activity implements View.OnClickListener {
    private LinearLayout back;
    private EditText phone; // 手机
    private EditText oldPass; // 旧密码
    private EditText newPass; // 新密码
    private EditText passAgain; // 确认密码
    private Button btnCommit; // 提交

    /**
     * Snapshots of the inputs, refreshed on each commit click before validation reads them.
     */
    private String sPhone;
    private String sOldPass;
    private String sNewPass;
    private String sPassAgain;

    /**
     * 手机号的正则表达式
     */
    public final static String REGEX_MOBILE = "^((1[3,5,8][0-9])|(14[5,7])|(17[0,6,7,8]))\\d{8}$";

    OkHttpClient mOkHttpClient = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_password);
        back = (LinearLayout) findViewById(R.id.pwd_setting_back01);
        oldPass = (EditText) findViewById(R.id.et_loginpwd_oldpwd);
        newPass = (EditText) findViewById(R.id.et_loginpwd_newpwd);
        passAgain = (EditText) findViewById(R.id.et_loginpwd_again);
        btnCommit = (Button) findViewById(R.id.btn_loginpwd_commit);
        phone = (EditText) findViewById(R.id.et_loginpwd_phone);
        back.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
    }

    /**
     * 获得输入框内的文本并验证约束
     */
    private void getText() {
        sPhone = phone.getText().toString();
        sOldPass = oldPass.getText().toString();
        sNewPass = newPass.getText().toString();
        sPassAgain = passAgain.getText().toString();

        // Whole-string match of 11 digits with an allowed prefix: 13812345678 matches as 138 plus
        // eight digits, while 1381234567 (ten digits) fails.
        if (!Pattern.matches(REGEX_MOBILE, sPhone)) {
            Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
        } else if (sNewPass.equals("") || sNewPass.length() < 6) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (!sNewPass.equals(sPassAgain)) {
            Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
        } else { // 即发送网络请求
            FormEncodingBuilder builder;
            try {
                builder = new FormEncodingBuilder();
                // Form keys are the names the server reads: the phone goes as the account name,
                // the old password as accounts_password and the new one as Xpassword.
                builder.add("accounts_name", sPhone);
                builder.add("accounts_password", sOldPass);
                builder.add("Xpassword", sNewPass);
                builder.add("phone", "");

                URL url = new URL("http://203.0.113.10:8080/api/Accountsupdate.do");
                Log.i("LoginPwdActivity", url.getPath());
                // Returns at once; the outcome arrives later in the callback.
                doPostAsync(url, builder.build());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Back closes the screen without submitting; commit validates and may submit.
        switch (v.getId()) {
            case R.id.pwd_setting_back01:
                finish();
                break;
            case R.id.btn_loginpwd_commit:
                getText();
                break;

        }
    }

    /**
     * 异步请求
     */
    private void doPostAsync(URL url, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        // enqueue runs the call off the main thread, so both callbacks execute on an OkHttp worker
        // thread.
        mOkHttpClient.newCall(request).enqueue(new Callback() {               //使用的OKhttp第三方类
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {     //重写onResponse方法
                if (response.isSuccessful()) {
                    System.out.println(response.code());
                    // string() reads the whole body and closes it, so the body can be consumed
                    // only once.
                    String jsonStr = response.body().string();
                    jiexi(jsonStr);
                } else {
                    // Non-2xx responses are dropped, but the body is closed to release the
                    // connection.
                    response.body().close();
                }
            }
        });
    }

    public void jiexi(String jsonText) {
        try {
            JSONObject mJsonObj = new JSONObject(jsonText);
            // getString throws JSONException if either key is absent, which skips the UI update
            // entirely.
            final String status = mJsonObj.getString("status");
            final String message = mJsonObj.getString("msg");

            // Toast and startActivity must run on the UI thread, while this method is called from
            // the network callback thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // Status "0" means the update succeeded: show the message and open
                    // LoggingActivity, leaving this screen in the back stack.
                    if (status.equals("0")) {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        intent.setClass(LoginPwdActivity.this, LoggingActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
