/*
 * Shows a title passed in by the caller above a fixed list of eight placeholder strings, and uses
 * the caller's intent flags to choose which list screen the back button opens. initData stores the
 * incoming intent that the back handler reuses, and it runs in onCreate before any tap can reach
 * that handler.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

import java.util.ArrayList;
import java.util.List;

public class GoodItemActivity extends Activity {

	private ListView listContext;
	private TextView titles;
	private List<String> listDatas;
	private Intent intent;
	private ImageButton imBack;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goodidea);
		imBack = (ImageButton)findViewById(R.id.im_back);
		imBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getFlags returns the launcher's flags as one number. HotIdeaActivity adds 3, so
				// items opened from there return to HotIdeaActivity, and any value outside 1 to 3
				// leaves the button doing nothing. The same intent, title extra included, is
				// relaunched with a new target class.
				int flag = intent.getFlags();
				switch(flag){
				case 1:
					intent.setClass(GoodItemActivity.this,GoodIdeaActivity.class);
					startActivity(intent);
					break;
				case 2:
					intent.setClass(GoodItemActivity.this,BestPatentActivity.class);
					startActivity(intent);
					break;
				case 3:
					intent.setClass(GoodItemActivity.this,HotIdeaActivity.class);
					startActivity(intent);
					break;
				}
			}
		});
		initView();

		initData();
	}
	private void initView(){
		titles = (TextView)findViewById(R.id.titles);
	}

	private void initData() {
		intent = getIntent();
		String str = intent.getStringExtra("title");
		titles.setText(str);

		listDatas = new ArrayList<String>();
		// Fixed sample entries, shown one per row through the platform's simple_list_item_1
		// layout.
		String[] strList = {"内容1","内容2","内容3","内容4","内容5","内容6","内容7","内容8"};
		for(int i = 0;i<strList.length;i++){
			String st = new String(strList[i]);
			listDatas.add(st);
		}
		listContext = (ListView) this.findViewById(R.id.fragment_create_list);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(GoodItemActivity.this,android.R.layout.simple_list_item_1,listDatas);
		listContext.setAdapter(adapter);
	}

}
