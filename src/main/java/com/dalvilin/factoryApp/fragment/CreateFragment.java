/*
 * Shows a user's counts in seven categories and opens a list for whichever category row is tapped.
 * Once the host activity exists, it reads the stored user id, binds seven count labels and seven
 * clickable rows, then fetches one JSON object through MyProjectService and writes each count into
 * its label. Each row click starts MyCreateActivity with a "sign" extra from 1 to 7. initView must
 * run before getNum, because getNum writes into the labels that initView finds.
 */
package com.dalvilin.factoryApp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.httpAsk.MyProjectService;

import org.json.JSONObject;

public class CreateFragment extends Fragment implements View.OnClickListener{
	private Activity activity;
	private TextView createText,zhuanliText,customText,crowdfundText,oemText,developText,idleText;
	private LinearLayout mycreate,myzhuanli,mycustom,mycrowdfund,myoem,mydevelop,myidle;
	private ExpandableListView expandableList;
	/**
	 * Counts are kept as the raw strings from the reply and shown unchanged.
	 */
	private String createCount,patentCount,oemCount,developCount,customCount,idleCount,crowdfundCount;
	private String userId;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_create, container, false);
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found through the activity here rather than in onCreateView, because by this
		// point the inflated fragment layout is attached to the activity's view hierarchy.
		activity = this.getActivity();
		SharedPreferences sharedPreferences = activity.getSharedPreferences("test", Activity.MODE_PRIVATE);  
		// Reads the "userid" key from the private "test" preferences; if none was saved, the
		// accountsId parameter is sent with an empty value.
		userId = sharedPreferences.getString("userid", "");
		initView();
		getNum();
	}
	
	private void initView() {
		createText = (TextView) activity.findViewById(R.id.tv_mycreate_one);
		zhuanliText= (TextView) activity.findViewById(R.id.tv_mycreate_two);
		customText= (TextView) activity.findViewById(R.id.tv_mycreate_three);
		crowdfundText= (TextView) activity.findViewById(R.id.tv_mycreate_four);
		oemText= (TextView) activity.findViewById(R.id.tv_mycreate_five);
		developText= (TextView) activity.findViewById(R.id.tv_mycreate_six);
		idleText= (TextView) activity.findViewById(R.id.tv_mycreate_seven);
		
		mycreate = (LinearLayout) activity.findViewById(R.id.ll_mycreateone);
		myzhuanli = (LinearLayout) activity.findViewById(R.id.ll_mycreatetwo);
		mycustom = (LinearLayout) activity.findViewById(R.id.ll_mycreatethree);
		mycrowdfund = (LinearLayout) activity.findViewById(R.id.ll_mycreatefour);
		myoem = (LinearLayout) activity.findViewById(R.id.ll_mycreatefive);
		mydevelop = (LinearLayout) activity.findViewById(R.id.ll_mycreatesix);
		myidle = (LinearLayout) activity.findViewById(R.id.ll_mycreateseven);
		
		mycreate.setOnClickListener(this);
		myzhuanli.setOnClickListener(this);
		mycustom.setOnClickListener(this);
		mycrowdfund.setOnClickListener(this);
		myoem.setOnClickListener(this);
		mydevelop.setOnClickListener(this);
		myidle.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// A single intent serves every row; only the "sign" value differs between cases.
		Intent intent = new Intent();
		switch(v.getId()){
		// The row number maps directly to sign: the first row sends 1 and the seventh row sends 7.
		// Ids not listed here fall through without starting anything.
		case R.id.ll_mycreateone:
			intent.setClass(activity, MyCreateActivity.class);
			intent.putExtra("sign", 1);
			activity.startActivity(intent);
			break;
		case R.id.ll_mycreatetwo:
			intent.setClass(activity, MyCreateActivity.class);
			intent.putExtra("sign", 2);
			activity.startActivity(intent);
			break;
		case R.id.ll_mycreatethree:
			intent.setClass(activity, MyCreateActivity.class);
			intent.putExtra("sign", 3);
			activity.startActivity(intent);
			break;
		case R.id.ll_mycreatefour:
			intent.setClass(activity, MyCreateActivity.class);
			intent.putExtra("sign", 4);
			activity.startActivity(intent);
			break;
		case R.id.ll_mycreatefive:
			intent.setClass(activity, MyCreateActivity.class);
			intent.putExtra("sign", 5);
			activity.startActivity(intent);
			break;
		case R.id.ll_mycreatesix:
			intent.setClass(activity, MyCreateActivity.class);
			intent.putExtra("sign", 6);
			activity.startActivity(intent);
			break;
		case R.id.ll_mycreateseven:
			intent.setClass(activity, MyCreateActivity.class);
			intent.putExtra("sign", 7);
			activity.startActivity(intent);
			break;
		}
	}
	
	private void getNum(){
		try {
			StringBuilder builder = new StringBuilder();
			builder.append("http://203.0.113.10:8080/douding/showcy.do?");
			builder.append("accountsId=").append(userId);
			MyProjectService myProject  = new MyProjectService();
			// The returned text is parsed as one JSON object; a null or non-JSON reply throws and
			// lands in the catch below.
			String response = myProject.projectByGet(builder.toString());
			JSONObject json = new JSONObject(response);
			// All seven reads happen before any setText, so a single missing key aborts the whole
			// update. For example, a reply without "xz" leaves all seven labels showing their
			// layout text.
			createCount = json.getString("CY");
			patentCount = json.getString("ZL");
			oemCount = json.getString("DG");
			developCount = json.getString("YF");
			idleCount = json.getString("xz");
			crowdfundCount = json.getString("ZC");
			customCount = json.getString("DZ");
			createText.setText(createCount);
			zhuanliText.setText(patentCount);
			// Labels are filled in a different order than the keys are read: label three gets the
			// DZ value and label four gets the ZC value.
			customText.setText(customCount);
			crowdfundText.setText(crowdfundCount);
			oemText.setText(oemCount);
			developText.setText(developCount);
			idleText.setText(idleCount);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
