/*
 * Starts SearchItemActivity with the trimmed query and stays open beneath it, so going back from
 * the results shows the search box again; cancel finishes.
 */
package com.dalvilin.factoryApp.home.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dalvilin.factoryApp.R;

/**
 * 搜索：输入关键字，点“搜索”以editTitle打开SearchItemActivity，点“取消”关闭。
 */
public class SearchActivity extends Activity implements View.OnClickListener {
	private EditText mEdtSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		mEdtSearch = (EditText) findViewById(R.id.edt_search);
		findViewById(R.id.txt_search_now).setOnClickListener(this);
		findViewById(R.id.ly_search_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_search_now:
			Intent intent = new Intent(this, SearchItemActivity.class);
			// A blank query is still sent, as an empty string.
			intent.putExtra("editTitle", mEdtSearch.getText().toString().trim());
			startActivity(intent);
			break;
		case R.id.ly_search_cancel:
			finish();
			break;
		}
	}
}
