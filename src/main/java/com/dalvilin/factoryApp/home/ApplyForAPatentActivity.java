/*
 * Shows the ClassType extra from the caller and gives ten edit boxes to a PublishForm that keeps
 * drafts under apply_for_a_pantent and handles reset and back. Submitting adds fields that only
 * patents have: a fresh patent id, the publisher type, the label of the checked patent-type button
 * and the class type shown on screen.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.okhttp.CreatNumber;

/**
 * 专利申请：显示选好的专利分类（ClassType），保存草稿、重置、提交
 */
public class ApplyForAPatentActivity extends Activity implements View.OnClickListener {
	private PublishForm form;
	private RadioGroup rgPatentType;
	private TextView patentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for__a_patent);
		rgPatentType = (RadioGroup) findViewById(R.id.rg_patent_type);
		patentText = (TextView) findViewById(R.id.patent_text);
		// Submit reads the class type back from this TextView instead of the intent, so what it
		// shows is what gets sent.
		patentText.setText(getIntent().getStringExtra("ClassType"));
		form = new PublishForm(this, "apply_for_a_pantent",
				new int[]{R.id.ed_apply_for_a_pantent_patentNumber, R.id.ed_apply_for_a_pantent_title, R.id.ed_apply_for_a_pantent_contact, R.id.ed_apply_for_a_pantent_contact_way, R.id.ed_apply_for_a_pantent_email, R.id.ed_apply_for_a_pantent_shouquan, R.id.ed_apply_for_a_pantent_zhuanrang, R.id.ed_apply_for_a_pantent_describe, R.id.ed_patent_buessness, R.id.ed_patent_remark},
				new String[]{"patentNumber", "patentName", "contact", "contact_way", "email", "patentAuthorizeThePrice", "patentTransferPrice", "patentDescribe", "patentValue", "patentRemark"},
				R.id.application_for_patent_back, R.id.apply_for_a_pantent_cancel, R.id.apply_for_a_pantent_save);
		findViewById(R.id.apply_for_a_pantent_committed).setOnClickListener(this);
	}

	//提交
	@Override
	public void onClick(View v) {
		//专利类型（发明、外观、实用新型）按选中的文字发送
		RadioButton type = (RadioButton) findViewById(rgPatentType.getCheckedRadioButtonId());
		// patentType and ClassType are free text, so they are URI-encoded, while the id and the
		// 0/1 flag are sent as they are. patentWhether is fixed at 1. This relies on one
		// patent-type button being checked.
		form.toCommitting(NetWorkMsgType.PATENTID, "patentId=" + new CreatNumber().getPatentId()
				+ "&patentPromulgatorType=" + form.type(R.id.apply_for_a_pantent_rb_enterprise_creativity)
				+ "&patentType=" + Uri.encode(type.getText().toString())
				+ "&ClassType=" + Uri.encode(patentText.getText().toString())
				+ "&patentWhether=1");
	}
}
