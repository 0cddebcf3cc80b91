/*
 * Publishes a crowdfunding project: PublishForm covers nine edit boxes, draft storage under
 * project_the_raise, reset and back. Submit adds a new funding id and fundingType, which is 1 for
 * enterprise and 0 otherwise.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.okhttp.CreatNumber;

/**
 * 发布众筹：保存草稿、重置、提交
 */
public class ProjectTheRaiseActivity extends Activity implements View.OnClickListener {
	private PublishForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prdject_the_raise);
		// ids and keys pair by index, so the bank box is saved and sent as bank and the last box
		// as fundingRemarks.
		form = new PublishForm(this, "project_the_raise",
				new int[]{R.id.ed_project_the_raise_title, R.id.ed_project_the_raise_contact, R.id.ed_project_the_raise_contact_way, R.id.ed_project_the_raise_email, R.id.ed_project_the_raise_bank, R.id.ed_project_the_raise_cycle, R.id.ed_project_the_raise_describe, R.id.ed_project_the_raise_value, R.id.ed_raise_remark},
				new String[]{"fundingName", "contact", "contact_way", "email", "bank", "cycle", "fundingDescribe", "fundingValue", "fundingRemarks"},
				R.id.project_the_raise_back, R.id.project_the_raise_cancel, R.id.project_the_raise_save);
		findViewById(R.id.project_the_raise_committed).setOnClickListener(this);
	}

	//提交
	@Override
	public void onClick(View v) {
		// The id comes from getCrowdfundingId on a new CreatNumber; the edit boxes follow it in
		// the query.
		form.toCommitting(NetWorkMsgType.FUNDINGID, "fundingId=" + new CreatNumber().getCrowdfundingId()
				+ "&fundingType=" + form.type(R.id.rb_enterprise_project_the_raise));
	}
}
