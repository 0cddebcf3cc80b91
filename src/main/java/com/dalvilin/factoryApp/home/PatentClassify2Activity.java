/*
 * Shows fifteen category rows and a back row. Tapping a row stores its fixed label in classtype,
 * and getpatentclassify forwards it to ApplyForAPatentActivity as the "ClassType" extra, then
 * finishes this screen. The back row only finishes. onCreate must set the layout before initView
 * looks up views, since findViewById finds nothing until the layout is set.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvilin.factoryApp.R;

/**
 * 专利分类页面，选择分类后进入添加专利页面
 */

public class PatentClassify2Activity extends Activity implements View.OnClickListener{

	/**
	 * Set in onClick immediately before getpatentclassify reads it; null until a category row is
	 * tapped.
	 */
	private String classtype;
	private LinearLayout ll_back;
	/**
	 * Rows for patent_classify01 to patent_classify15, each registered with this activity as its
	 * click listener.
	 */
	private LinearLayout ll_1,ll_2,ll_3,ll_4,ll_5,ll_6,ll_7,ll_8, ll_9,ll_10,ll_11,ll_12,ll_13,ll_14,ll_15;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patent_classification);
		
		initView();
	}
	

	/**
	 * Every row needs the listener set here, or its onClick case never fires.
	 */
	private void initView() {
		ll_back = (LinearLayout) findViewById(R.id.patent_back);
		ll_back.setOnClickListener(this);
		
		ll_1 = (LinearLayout) findViewById(R.id.patent_classify01);
		ll_2 = (LinearLayout) findViewById(R.id.patent_classify02);
		ll_3 = (LinearLayout) findViewById(R.id.patent_classify03);
		ll_4 = (LinearLayout) findViewById(R.id.patent_classify04);
		ll_5 = (LinearLayout) findViewById(R.id.patent_classify05);
		ll_6 = (LinearLayout) findViewById(R.id.patent_classify06);
		ll_7 = (LinearLayout) findViewById(R.id.patent_classify07);
		ll_8 = (LinearLayout) findViewById(R.id.patent_classify08);
		ll_9 = (LinearLayout) findViewById(R.id.patent_classify09);
		ll_10 = (LinearLayout) findViewById(R.id.patent_classify10);
		ll_11 = (LinearLayout) findViewById(R.id.patent_classify11);
		ll_12 = (LinearLayout) findViewById(R.id.patent_classify12);
		ll_13 = (LinearLayout) findViewById(R.id.patent_classify13);
		ll_14 = (LinearLayout) findViewById(R.id.patent_classify14);
		ll_15 = (LinearLayout) findViewById(R.id.patent_classify15);
		
		ll_1.setOnClickListener(this);
		ll_2.setOnClickListener(this);
		ll_3.setOnClickListener(this);
		ll_4.setOnClickListener(this);
		ll_5.setOnClickListener(this);
		ll_6.setOnClickListener(this);
		ll_7.setOnClickListener(this);
		ll_8.setOnClickListener(this);
		ll_9.setOnClickListener(this);
		ll_10.setOnClickListener(this);
		ll_11.setOnClickListener(this);
		ll_12.setOnClickListener(this);
		ll_13.setOnClickListener(this);
		ll_14.setOnClickListener(this);
		ll_15.setOnClickListener(this);
	}
	
	/**
	 * Finishing after starting the next screen means that going back from the apply screen skips
	 * this category list.
	 */
	public void getpatentclassify(){
		Intent intent=new Intent();
		intent.putExtra("ClassType", classtype);
		intent.setClass(PatentClassify2Activity.this, ApplyForAPatentActivity.class);
		startActivity(intent);
		finish();
	}
	

	@Override
	public void onClick(View v) {
		// Each category id maps to one fixed label; for example, patent_classify03 sends 粮油食品饮料.
		// Ids not listed fall to default and do nothing.
		switch (v.getId()) {
		case R.id.patent_back:
			finish();
			break;
		case R.id.patent_classify01:
			classtype="农林牧副渔";
			getpatentclassify();
			break;
		case R.id.patent_classify02:
			classtype="通讯计算机";
			getpatentclassify();
			break;
		case R.id.patent_classify03:
			classtype="粮油食品饮料";
			getpatentclassify();
			break;
		case R.id.patent_classify04:
			classtype="医疗卫生保健";
			getpatentclassify();
			break;
		case R.id.patent_classify05:
			classtype="交通车辆运输";
			getpatentclassify();
			break;
		case R.id.patent_classify06:
			classtype="建筑建材五金";
			getpatentclassify();
			break;
		case R.id.patent_classify07:
			classtype="轻工日用家居";
			getpatentclassify();
			break;
		case R.id.patent_classify08:
			classtype="文教体育娱乐";
			getpatentclassify();
			break;
		case R.id.patent_classify09:
			classtype="化工石油冶金";
			getpatentclassify();
			break;
		case R.id.patent_classify10:
			classtype="机械设备装置";
			getpatentclassify();
			break;
		case R.id.patent_classify11:
			classtype="电子电器仪表";
			getpatentclassify();
			break;
		case R.id.patent_classify12:
			classtype="环保除尘采矿";
			getpatentclassify();
			break;
		case R.id.patent_classify13:
			classtype="能源采暖炉灶";
			getpatentclassify();
			break;
		case R.id.patent_classify14:
			classtype="造纸纺织服装";
			getpatentclassify();
			break;
		case R.id.patent_classify15:
			// The last row is the catch-all category.
			classtype="其他";
			getpatentclassify();
			break;

		default:
			break;
		}
		
	}

}
