/*
 * Sets up the idle-patent list screen on the shared activity_main layout. onCreate wires the
 * views, then fills the list from data built in initData. The back button forwards the incoming
 * intent to MainBottomActivity and closes this screen. A row tap opens DetailsActivity with a
 * fixed bundle stored under "patentID". The tab listener is attached, but its branches only break,
 * so switching tabs leaves the list as it is.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.IdlePatentAdapter;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.entity.IdlePatent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a fixed one-item sample list of idle patents. No server data is loaded. The new button
 * opens the idle-patent form.
 */
public class ContextIdlePatentListActivity extends Activity {

	private LayoutInflater inflater;
	private ListView lvList;
	private IdlePatentAdapter mAdapter;
	private RadioGroup rgIndent;
	private RadioButton rbAll, rbPerson, rbCompany;
	private Button rbNew;
	private LinearLayout PatentlistBack;

	private IdlePatent idePatent;
	private List<IdlePatent> myList;
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		inflater = LayoutInflater.from(this);
		initView();
		initData();
	}

	private void initView() {

		lvList = (ListView) findViewById(R.id.lv_list);
		rbAll = (RadioButton) findViewById(R.id.rb_all);
		rbPerson = (RadioButton) findViewById(R.id.rb_person);
		rbCompany = (RadioButton) findViewById(R.id.rb_company);
		rgIndent = (RadioGroup) findViewById(R.id.rg_indent);
		// Checked before the listener is set on the next lines, so no callback fires for the
		// default tab.
		rgIndent.check(R.id.rb_all);
		title = (TextView) findViewById(R.id.tv_create);

		rgIndent.setOnCheckedChangeListener(new IndentRadioGroupListener());

		PatentlistBack = (LinearLayout) findViewById(R.id.back);
		PatentlistBack.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				// The original intent and its extras are reused for the target screen. finish()
				// then drops this screen from the back stack.
				Intent intent = getIntent();
				intent.setClass(ContextIdlePatentListActivity.this, MainBottomActivity.class);

				startActivity(intent);
				finish();
			}
		});
		title.setText("闲置");

		rbNew = (Button) findViewById(R.id.rb_new);
		rbNew.setText("闲置");
		rbNew.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(ContextIdlePatentListActivity.this, PatentStrategyIdleActivity.class));
			}
		});

	}

	private void initData() {
		idePatent = new IdlePatent();
		idePatent.setImagePath("192.168.1.103");
		idePatent.setMbutton("年后");
		idePatent.setMcontext("拉升的减肥了卡萨 了空间按收到了 离开家三代阿萨德了解散了十大科技 辣椒水的撒");
		idePatent.setmData("2016-5-17");
		idePatent.setTitle("我饿了");

		myList = new ArrayList<IdlePatent>();
		// The adapter below is built over this list, which holds the single record, so the list
		// view shows exactly one row.
		myList.add(idePatent);

		mAdapter = new IdlePatentAdapter(ContextIdlePatentListActivity.this, myList, inflater);
		lvList.setAdapter(mAdapter);
		// The same bundle, with fixed string pairs, is sent for every row, so DetailsActivity gets
		// identical data whichever row is tapped.
		final Bundle bundle = new Bundle();
		bundle.putString("1", "1");
		bundle.putString("2", "2");
		bundle.putString("3", "3");
		bundle.putString("4", "4");

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				myList.get(position).getId();

				Intent intent = new Intent();
				intent.putExtra("patentID", bundle);
				intent.setClass(ContextIdlePatentListActivity.this, DetailsActivity.class);
				ContextIdlePatentListActivity.this.startActivity(intent);
			}
		});
	}

	/***
	 * RadioGroup切换监听事件
	 */
	private class IndentRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

		
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_all:
				break;

			case R.id.rb_person:
				break;

			case R.id.rb_company:
				break;
			}
		}
	}

}
