/*
 * Sets up a list screen on the shared activity_main layout and fills it with one locally built
 * MoreIdea added three times. The create button is hidden. The back button forwards the incoming
 * intent to MainBottomActivity and closes this screen. A row tap opens DetailsActivity with a
 * fixed bundle stored under "patentID". Choosing the person or company tab sets the same adapter
 * on the list again, while the all tab leaves it as is.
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
import com.dalvilin.factoryApp.adapter.MoreIdeaAdapter;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.entity.MoreIdea;

import java.util.ArrayList;
import java.util.List;

public class ContextMoreIdeaActivity extends Activity {

	private LayoutInflater inflater;
	private ListView lvList;
	private MoreIdeaAdapter mAdapter;
	private RadioGroup rgIndent;
	private RadioButton rbAll, rbPerson, rbCompany;
	private Button rbNew;
	private LinearLayout moreBack;

	// 订单详情
	private MoreIdea moreIdea;
	private List<MoreIdea> myList;
	private TextView title;
	private Button contactbtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_main);

		inflater = LayoutInflater.from(this);
		initView();
		initData();
	}

	private void initView() {
		contactbtn = (Button) findViewById(R.id.tv_adpter_indent_button);
		moreBack = (LinearLayout) findViewById(R.id.back);
		lvList = (ListView) findViewById(R.id.lv_list);
		rbAll = (RadioButton) findViewById(R.id.rb_all);
		rbPerson = (RadioButton) findViewById(R.id.rb_person);
		rbCompany = (RadioButton) findViewById(R.id.rb_company);
		rgIndent = (RadioGroup) findViewById(R.id.rg_indent);
		// Checked before the listener is set below, so no callback fires for the default tab.
		rgIndent.check(R.id.rb_all);
		title = (TextView) findViewById(R.id.tv_create);

		rgIndent.setOnCheckedChangeListener(new IndentRadioGroupListener());

		rbNew = (Button) findViewById(R.id.rb_new);
		rbNew.setVisibility(View.GONE);

		moreBack.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				// The original intent and its extras are reused for the target screen. finish()
				// then drops this screen from the back stack.
				Intent intent = getIntent();
				intent.setClass(ContextMoreIdeaActivity.this, MainBottomActivity.class);

				startActivity(intent);
				finish();
			}
		});

		// The button is GONE, so this listener to MoreActivity takes effect only if the button is
		// made visible again.
		rbNew.setOnClickListener(new View.OnClickListener() {

			
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(ContextMoreIdeaActivity.this, MoreActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initData() {

		moreIdea = new MoreIdea();
		moreIdea.setId("iloveyou");
		moreIdea.setImagePath("192.168.1.103");
		moreIdea.setMbutton("年后");
		moreIdea.setMcontext("为了你，为了我，为了大家，为了全世界");
		moreIdea.setmData("2016-5-17");
		moreIdea.setTitle("专利神器");

		myList = new ArrayList<MoreIdea>();
		// The same instance is added three times, so the list shows three rows built from one
		// object, and a change to moreIdea would appear in all three.
		myList.add(moreIdea);
		myList.add(moreIdea);
		myList.add(moreIdea);
		mAdapter = new MoreIdeaAdapter(ContextMoreIdeaActivity.this, myList, inflater);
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
				intent.setClass(ContextMoreIdeaActivity.this, DetailsActivity.class);
				ContextMoreIdeaActivity.this.startActivity(intent);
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
				// Setting the same adapter again makes the ListView rebuild its rows from the
				// unchanged three-item list. No filtering happens.
				lvList.setAdapter(mAdapter);

				break;

			case R.id.rb_company:

				lvList.setAdapter(mAdapter);

				break;
			}
		}
	}
}
