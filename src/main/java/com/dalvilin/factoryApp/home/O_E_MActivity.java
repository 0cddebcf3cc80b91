/*
 * Publishes a contract-manufacturing request: PublishForm covers twelve edit boxes, draft storage
 * under oem, reset and back. Submit adds a new foundry id and foundryType, which is 1 for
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
 * 发布代工委托：保存草稿、重置、提交
 */
public class O_E_MActivity extends Activity implements View.OnClickListener {
	private PublishForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oem);
		// ids and keys pair by index, so the time box is sent as foundryPeriod and the last box as
		// foundryRemark.
		form = new PublishForm(this, "oem",
				new int[]{R.id.ed_oem_title, R.id.ed_oem_contact, R.id.ed_oem_contact_way, R.id.ed_oem_email, R.id.ed_oem_price, R.id.ed_oem_count_money, R.id.ed_oem_size, R.id.ed_oem_count, R.id.ed_oem_time, R.id.ed_oem_address, R.id.ed_oem_describe, R.id.ed_oem_remark},
				new String[]{"foundryName", "contact", "contact_way", "email", "price", "count_money", "size", "count", "foundryPeriod", "address", "foundryDescribe", "foundryRemark"},
				R.id.o_e_m_back, R.id.oem_cancel, R.id.add_oem_save);
		findViewById(R.id.add_oem_committed).setOnClickListener(this);
	}

	//提交
	@Override
	public void onClick(View v) {
		// A new CreatNumber supplies the id on each tap; the edit boxes are appended after these
		// two parameters.
		form.toCommitting(NetWorkMsgType.FOUNDRYADD, "foundryID=" + new CreatNumber().getFoundryId()
				+ "&foundryType=" + form.type(R.id.rb_enterprise_oem));
	}
}
