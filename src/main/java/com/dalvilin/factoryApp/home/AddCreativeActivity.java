/*
 * Hands seven edit boxes to a PublishForm, which stores drafts under add_creative and handles
 * reset and back; this activity only wires the submit button.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.okhttp.CreatNumber;

/**
 * 发布创意：保存草稿、重置、提交
 */
public class AddCreativeActivity extends Activity implements View.OnClickListener {
	private PublishForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_reative);
		// ids and keys pair by index, so both arrays must keep the same length and order; for
		// example, the last box is sent as originalityRemark.
		form = new PublishForm(this, "add_creative",
				new int[]{R.id.ed_creativity_title, R.id.ed_creativity_contact, R.id.ed_creativity_contact_way, R.id.ed_creativity_email, R.id.ed_creativity_describe, R.id.ed_creativity_buessness, R.id.ed_apply_for_a_pantent_remark},
				new String[]{"originalityName", "contact", "contact_way", "email", "originalityDescribe", "originalityValue", "originalityRemark"},
				R.id.chuangyi_back, R.id.add_creative_cancel, R.id.add_creative_save);
		findViewById(R.id.add_creative_committed).setOnClickListener(this);
	}

	//提交
	@Override
	public void onClick(View v) {
		// A new CreatNumber supplies the id on each tap, and originalityType is 1 when the
		// enterprise button is checked and 0 otherwise.
		form.toCommitting(NetWorkMsgType.INNOVATE, "originalityId=" + new CreatNumber().getInnovateId()
				+ "&originalityType=" + form.type(R.id.rb_enterprise_creativity));
	}
}
