/*
 * Shows a list screen that reuses the activity_main layout, titles it 最佳专利 and fills lv_list with
 * five fixed Patent entries through BestPatentAdapter. The back bar starts MainBottomActivity, and
 * tapping a row starts GoodItemActivity with that row's title as the "title" extra. Nothing is
 * fetched or saved, so the list is rebuilt on every onCreate.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.BestPatentAdapter;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.home.entity.Patent;

import java.util.ArrayList;
import java.util.List;

public class BestPatentActivity extends Activity{
	
	private ListView listView;
	private TextView title;
	private LinearLayout BestPatentBack;
	private Button button_New;
	private List<Patent> datas;
	private ListView lvPatent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		title=(TextView) findViewById(R.id.tv_create);
		listView= (ListView) findViewById(R.id.lv_list);
		BestPatentBack=(LinearLayout) findViewById(R.id.back);
		button_New=(Button) findViewById(R.id.rb_new);
		// ContextAllListActivity uses the same layout and has rb_new open its add screen; this
		// screen has no such action, so the button is hidden.
		button_New.setVisibility(View.GONE);
		title.setText("最佳专利");
		initData();
		
		BestPatentBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BestPatentActivity.this, MainBottomActivity.class);
				// The current activity is not finished, so it stays on the back stack under
				// MainBottomActivity.
				startActivity(intent);
				
			}
		});
	}
	
	/**
	 * Builds a fixed in-memory patent list and binds it to lv_list. Tapping a row
	 * opens GoodItemActivity with that row's title.
	 */
	private void initData() {
		datas = new ArrayList<Patent>();
		Patent patent1 = new Patent("专利1", "内容1");
		datas.add(patent1);
		Patent patent2 = new Patent("专利2", "内容2");
		datas.add(patent2);
		Patent patent3 = new Patent("专利3", "内容3");
		datas.add(patent3);
		Patent patent4 = new Patent("专利4", "内容4");
		datas.add(patent4);
		Patent patent5 = new Patent("专利5", "内容5");
		datas.add(patent5);

		BestPatentAdapter adapter = new BestPatentAdapter(BestPatentActivity.this, R.layout.item_patent,datas);
		// This is the same view as listView from onCreate; both fields point at lv_list.
		lvPatent = (ListView) findViewById(R.id.lv_list);
		lvPatent.setAdapter(adapter);

		lvPatent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(BestPatentActivity.this,GoodItemActivity.class);
				intent.addFlags(2);
				// position indexes datas directly, which holds because the adapter was built from
				// this same list in the same order.
				intent.putExtra("title", datas.get(position).getTitle());
				startActivity(intent);
			}
		});
	}
}
