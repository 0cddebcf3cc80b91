/*
 * Publishes a research task: PublishForm covers eight edit boxes, draft storage under rdp, reset
 * and back. Submit adds a new study id and the individual or enterprise flag.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.okhttp.CreatNumber;

/**
 * 发布研发任务：保存草稿、重置、提交
 */
public class DevelopmentActivity extends Activity implements View.OnClickListener {
	private PublishForm form;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rdp);
		// ids and keys pair by index; the money box, for instance, is sent and saved under
		// studyGenre.
		form = new PublishForm(this, "rdp",
				new int[]{R.id.ed_rdp_title, R.id.ed_rdp_contact, R.id.ed_rdp_contact_way, R.id.ed_rdp_email, R.id.ed_rdp_money, R.id.ed_rdp_cycle, R.id.ed_rdp_describe, R.id.ed_rdp_remark},
				new String[]{"studyName", "contact", "contact_way", "email", "studyGenre", "cycle", "studyDescribe", "studyRemarks"},
				R.id.develop_back, R.id.rdp_cancel, R.id.add_rdp_save);
		findViewById(R.id.add_rdp_committed).setOnClickListener(this);
	}

	//提交
	@Override
	public void onClick(View v) {
		// studyType is 1 when rb_enterprise_rdp is checked, else 0.
		form.toCommitting(NetWorkMsgType.RDID, "studyId=" + new CreatNumber().getRDId()
				+ "&studyType=" + form.type(R.id.rb_enterprise_rdp));
	}
}
