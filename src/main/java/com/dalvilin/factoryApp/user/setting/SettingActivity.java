/*
 * Hosts the settings menu. It shows the installed version and the combined size of the app's files
 * and cache directories, and routes each row tap through onClick to another screen or action.
 * initViews binds the views and calls showCacheSize, which sums FileUtils.getDirSize over
 * getFilesDir and getCacheDir and writes the formatted total into clearSummary. The clear row
 * wipes caches through ClearSummary and UIHelper and then resets that label, while logout clears
 * the "test" preferences file and opens LoggingActivity. judgeOt starts an UpdateManager check
 * only when it is passed true.
 */
package com.dalvilin.factoryApp.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.login.LoggingActivity;
import com.dalvilin.factoryApp.user.setting.ClearMemary.UIHelper;
import com.dalvilin.factoryApp.user.setting.DesignUpdata.ClearSummary;
import com.dalvilin.factoryApp.user.setting.DesignUpdata.FileUtils;
import com.dalvilin.factoryApp.user.setting.DesignUpdata.UpdateManager;
import com.dalvilin.factoryApp.util.PackageParse;

import java.io.File;

public class SettingActivity extends Activity implements OnClickListener {

	private RelativeLayout personmsg;
	private LinearLayout seekupdata;
	private LinearLayout removemsg;
	private RelativeLayout advicemsg;
	private RelativeLayout aboutmsg;
	private RelativeLayout sendmsg;
	private Button btnComit;

	private LinearLayout ibtBack;
	private TextView clearSummary;
	private ClearSummary mclearSummary;

	/**
	 * Holds the label text last computed by showCacheSize.
	 */
	private String cacheSize;

	/**
	 * 系统更新类
	 */
	private UpdateManager mUpdateManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initViews();
	}

	private void initViews() {
		personmsg = (RelativeLayout) findViewById(R.id.design_person_msg);
		seekupdata = (LinearLayout) findViewById(R.id.design_seek_updata);
		TextView desingUpdataTv = (TextView) seekupdata.findViewById(R.id.design_updata_show);
		desingUpdataTv.setText(PackageParse.getVersionName(this));
		removemsg = (LinearLayout) findViewById(R.id.design_remove_msg);
		// showCacheSize() finds its own label view. It must run before any click on removemsg,
		// because onClick writes to clearSummary.
		showCacheSize();
		advicemsg = (RelativeLayout) findViewById(R.id.design_advice_msg);
		aboutmsg = (RelativeLayout) findViewById(R.id.design_about_msg);
		sendmsg = (RelativeLayout) findViewById(R.id.design_send_msg);
		btnComit = (Button) findViewById(R.id.design_btn_comit);
		ibtBack = (LinearLayout) findViewById(R.id.design_ibt_back);
		personmsg.setOnClickListener(this);
		removemsg.setOnClickListener(this);
		advicemsg.setOnClickListener(this);
		aboutmsg.setOnClickListener(this);
		sendmsg.setOnClickListener(this);
		btnComit.setOnClickListener(this);
		ibtBack.setOnClickListener(this);
	}

	private void showCacheSize() {
		long fileSize = 0;
		cacheSize = "0KB";
		File filesDir = getFilesDir();
		File cacheDir = getCacheDir();

		fileSize += FileUtils.getDirSize(filesDir);
		fileSize += FileUtils.getDirSize(cacheDir);
		// Example: if both directories are empty, fileSize stays 0, formatFileSize is skipped and
		// the label keeps the default "0KB".
		if (fileSize > 0)
			cacheSize = FileUtils.formatFileSize(fileSize);

		// The view is looked up here rather than in initViews, which is why showCacheSize must run
		// before clearSummary is used anywhere else.
		clearSummary = (TextView) findViewById(R.id.design_summary_size);
		clearSummary.setText(cacheSize);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		/* 返回点击事件 */
		case R.id.design_ibt_back:
			intent.setClass(SettingActivity.this, MainBottomActivity.class);
			// Back does more than finish: it opens MainBottomActivity with fragId 4, and then
			// finish() removes settings from the stack.
			intent.putExtra("fragId", 4);
			startActivity(intent);
			finish();
			break;
		/* 进入个人资料点击事件 */
		case R.id.design_person_msg:
			intent.setClass(SettingActivity.this, PersonMsgActivity.class);
			// PersonMsgActivity is also started from ChangeNameActivity with a "name" extra, so it
			// gets different extras depending on which screen opens it.
			intent.putExtra("ImageUrl", "0");
			startActivity(intent);
			break;
		case R.id.design_remove_msg:
			// The toast is queued before either clearing call runs.
			Toast.makeText(this, "已清除", Toast.LENGTH_LONG).show();
			new ClearSummary().cleanInternalCache(SettingActivity.this);
			UIHelper.clearAppCache(SettingActivity.this);
			// The label is reset directly instead of being measured again with showCacheSize().
			clearSummary.setText("0KB");
			break;
		case R.id.design_advice_msg:
			intent.setClass(SettingActivity.this, AdviceActivity.class);
			startActivity(intent);
			break;
		case R.id.design_about_msg:
			intent.setClass(SettingActivity.this, AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.design_send_msg:
			intent.setClass(SettingActivity.this, SendMsgActivity.class);
			startActivity(intent);
			break;
		case R.id.design_btn_comit:
			// Cleared through SharedPreferences, so the userid the process keeps cached goes too.
			getSharedPreferences("test", MODE_PRIVATE).edit().clear().commit();
			intent.setClass(SettingActivity.this, LoggingActivity.class);
			// Unlike back, this branch does not call finish(), so settings stays on the back stack
			// beneath the login screen.
			startActivity(intent);
			break;
		}
	}

	/**
	 * 删除文件夹里的所有文件
	 * 
	 * @param root
	 */
	private void deleteAllFiles(File root) {
		// File.listFiles returns null for a plain file or an unreadable path, and the null check
		// turns that into a no-op, which also ends the recursion.
		File files[] = root.listFiles();
		if (files != null)
			for (File f : files) {
				if (f.isDirectory()) { // 判断是否为文件夹
					// Children are removed first because File.delete fails on a non-empty
					// directory.
					deleteAllFiles(f);
					try {
						f.delete();
					} catch (Exception e) {
					}
				} else {
					if (f.exists()) { // 判断是否存在
						// For a plain file this recursive call returns at once, since listFiles
						// gives null, and the delete below does the real work.
						deleteAllFiles(f);
						try {
							f.delete();
						} catch (Exception e) {
						}
					}
				}
			}
	}

	public int getServiceVersion() {
		return 2;
	}

	/**
	 * Passing null throws a NullPointerException when the Boolean is unboxed in the if; false
	 * shows the "already the latest version" toast.
	 */
	public void judgeOt(Boolean result) {
		if (result) {
			// Each true call builds a new UpdateManager and replaces any earlier one held in
			// mUpdateManager.
			mUpdateManager = new UpdateManager(this);
			mUpdateManager.checkUpdateInfo();
		} else {
			Toast.makeText(this, "当前版本是最新版本", Toast.LENGTH_LONG).show();
		}
	}
}
