/*
 * Publishes a customization request: PublishForm covers ten edit boxes, draft storage under
 * georgewillsons, reset and back, and this class adds only the submit step.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.okhttp.CreatNumber;

/**
 * 发布定制：保存草稿、重置、提交
 */
public class GeorgeWillsonsActivity extends Activity implements View.OnClickListener {
	private PublishForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_georgewillsons);
		// ids and keys pair by index, so the price box is sent as customizationValue and the last
		// box as customizationRemarks.
		form = new PublishForm(this, "georgewillsons",
				new int[]{R.id.ed_georgewillsons_title, R.id.ed_georgewillsons_contact, R.id.ed_georgewillsons_contact_way, R.id.ed_georgewillsons_email, R.id.ed_georgewillsons_price, R.id.ed_georgewillsons_number, R.id.ed_georgewillsons_address, R.id.ed_georgewillsons_describe, R.id.ed_georgewillsons_explicate, R.id.ed_apply_for_a_dingzhi_remark},
				new String[]{"customizationName", "contact", "contact_way", "email", "customizationValue", "number", "address", "customizationDescribe", "explicate", "customizationRemarks"},
				R.id.george_back, R.id.georgewillsons_cancel, R.id.georgewillsons_save);
		findViewById(R.id.georgewillsons_committed).setOnClickListener(this);
	}

	//提交
	@Override
	public void onClick(View v) {
		// Query names go out exactly as written, including customizationID; a new CreatNumber
		// supplies the id on each tap, and the type is 1 for enterprise and 0 otherwise.
		form.toCommitting(NetWorkMsgType.CUSTOMIZATION, "customizationID=" + new CreatNumber().getCustomizationId()
				+ "&customizationType=" + form.type(R.id.rb_enterprise_georgewillsons));
	}
}
