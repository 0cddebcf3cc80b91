/*
 * Edits the user's display name. The field is prefilled from the "oldName" intent extra. Saving
 * starts PersonMsgActivity with the trimmed text under the "name" extra and then closes this
 * screen. Back closes it without passing anything on.
 */
package com.dalvilin.factoryApp.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

public class ChangeNameActivity extends Activity implements OnClickListener {

	private LinearLayout changeNameBack;
	private TextView saveName;
	private EditText setName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changename);

		initViews();
	}

	private void initViews() {
		changeNameBack = (LinearLayout) findViewById(R.id.change_name_ibtback);
		saveName = (TextView) findViewById(R.id.change_savename);
		setName = (EditText) findViewById(R.id.change_et_setname);

		// With no "oldName" extra this is null, and TextView.setText(null) simply leaves the field
		// empty.
		String name = getIntent().getStringExtra("oldName");
		setName.setText(name);

		changeNameBack.setOnClickListener(this);
		saveName.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.change_name_ibtback:
			finish();
			break;
		case R.id.change_savename:
			// A new PersonMsgActivity is started rather than a result being returned, so that
			// screen must read "name" from the intent that launched it.
			intent.setClass(this, PersonMsgActivity.class);
			// 获取EditView中的输入内容
			String name = setName.getText().toString().trim();
			// 将名字的EditView里面的text传给下一个界面
			intent.putExtra("name", name);
			startActivity(intent);
			// Finishing here keeps the editor off the back stack, so pressing back from the new
			// screen does not reopen it.
			finish();
			break;
		}
	}
}
