/*
 * Fills the shared list layout with four fixed sample Patent rows, relabels the title and hides
 * the layout's new button; nothing is loaded from the network. The back area starts
 * MainBottomActivity instead of finishing this screen.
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

/**
 * 好点子列表：与BestPatentActivity、HotIdeaActivity同样使用activity_main布局，
 * 点击条目以flags 1和条目标题打开GoodItemActivity。
 */
public class GoodIdeaActivity extends Activity {
	private TextView title;
	private ListView listView;
	private Button button_New;
	private LinearLayout goodBack;
	private List<Patent> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		title = (TextView) findViewById(R.id.tv_create);
		listView = (ListView) findViewById(R.id.lv_list);
		goodBack = (LinearLayout) findViewById(R.id.back);
		button_New = (Button) findViewById(R.id.rb_new);
		// GONE also frees the button's space in the shared layout.
		button_New.setVisibility(View.GONE);
		title.setText("好点子");
		goodBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(GoodIdeaActivity.this, MainBottomActivity.class);
				startActivity(intent);
			}
		});
		// initData needs listView, so it must run after the views are looked up.
		initData();
	}

	private void initData() {
		datas = new ArrayList<Patent>();
		datas.add(new Patent("好点子1", "内容1"));
		datas.add(new Patent("好点子2", "内容2"));
		datas.add(new Patent("好点子3", "内容3"));
		datas.add(new Patent("好点子4", "内容4"));
		listView.setAdapter(new BestPatentAdapter(this, R.layout.item_patent, datas));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GoodIdeaActivity.this, GoodItemActivity.class);
				intent.addFlags(1);
				// datas is only assigned in initData and never changed later, so the clicked
				// position always matches the row shown.
				intent.putExtra("title", datas.get(position).getTitle());
				startActivity(intent);
			}
		});
	}
}
