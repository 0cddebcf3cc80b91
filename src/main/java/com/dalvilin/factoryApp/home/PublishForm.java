/*
 * Binds each edit box to a key, fills it from a private SharedPreferences file named per form, and
 * routes back, reset and save clicks here. toCommitting turns the same boxes into a GET query.
 * commit appends the stored user id, fetches the URL on a worker thread, and hands the reply to a
 * Handler that toasts and closes the activity when status is "0". Views are found by id, so the
 * activity must call setContentView before building it.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布表单的公共部分：返回、编辑框的草稿（表单自己的preferences文件）、重置和提交到添加接口
 */
public class PublishForm implements View.OnClickListener {
	private Activity activity;
	private int back, cancel;
	private SharedPreferences preferences;
	private EditText[] edits;
	private String[] keys;

	// ids 是编辑框，keys 是它们在草稿和请求里的名字；back、cancel、save 是返回、重置、保存按钮
	public PublishForm(Activity activity, String name, int[] ids, String[] keys, int back, int cancel, int save) {
		this.activity = activity;
		this.keys = keys;
		this.back = back;
		this.cancel = cancel;
		preferences = activity.getSharedPreferences(name, Context.MODE_PRIVATE);
		edits = new EditText[ids.length];
		//当进来是要调出用户之前写的信息
		for (int i = 0; i < ids.length; i++) {
			edits[i] = (EditText) activity.findViewById(ids[i]);
			// A missing key gives an empty string, so on a first visit the boxes show blank.
			edits[i].setText(preferences.getString(keys[i], ""));
		}
		for (int id : new int[]{back, cancel, save}) {
			activity.findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Only back, cancel and save are registered, so any click that is neither back nor cancel
		// is the save button.
		if (v.getId() == back) {
			activity.finish();
		} else if (v.getId() == cancel) {
			toCancel();
		} else {
			toSave();
		}
	}

	//保存
	private void toSave() {
		SharedPreferences.Editor editor = preferences.edit();
		for (int i = 0; i < keys.length; i++) {
			editor.putString(keys[i], edits[i].getText().toString());
		}
		editor.commit();
		Toast.makeText(activity, "已记住你的信息,下次继续编辑!", Toast.LENGTH_LONG).show();
	}

	//重置
	private void toCancel() {
		// clear removes every key in this form's file, not only the listed ones, before the boxes
		// are blanked.
		preferences.edit().clear().commit();
		for (EditText edit : edits) {
			edit.setText("");
		}
		Toast.makeText(activity, "已重置您的編輯！", Toast.LENGTH_LONG).show();
	}

	//个人 0，企业 1
	public String type(int enterpriseId) {
		return ((RadioButton) activity.findViewById(enterpriseId)).isChecked() ? "1" : "0";
	}

	//提交：params 是编号、类型等，后面接上各编辑框
	public void toCommitting(String path, String params) {
		StringBuilder builder = new StringBuilder(path).append("?").append(params);
		for (int i = 0; i < keys.length; i++) {
			// Example: key contact with the text "A B" appends &contact=A%20B.
			builder.append("&").append(keys[i]).append("=").append(Uri.encode(edits[i].getText().toString()));
		}
		commit(activity, builder.toString());
	}

	//带上登录的账号发到服务器，成功后关闭表单
	public static void commit(final Activity activity, String url) {
		// With no stored userid, accountsId is sent with an empty value.
		final String path = url + "&accountsId=" + activity.getSharedPreferences("test", Context.MODE_PRIVATE).getString("userid", "");
		// Handler binds to the thread that calls commit, here the UI thread from a click, so
		// toasts and finish run there.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					if (new JSONObject((String) msg.obj).getString("status").equals("0")) {
						Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
						activity.finish();
					} else {
						Toast.makeText(activity, "提交失败", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Request request = new Request.Builder().url(path).build();
					Message msg = new Message();
					// Any failure, from the network or a missing body, is only logged, so the form
					// stays open and shows no message.
					msg.obj = new OkHttpClient().newCall(request).execute().body().string();
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
