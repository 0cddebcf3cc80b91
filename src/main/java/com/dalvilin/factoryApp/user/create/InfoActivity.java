/*
 * Shows a details screen for a Creative that the launching Intent carries under the "creative"
 * extra, printing it to standard output, and closes when the back view is tapped. onCreate runs
 * initData before initView, so the extra is read before any click listener exists.
 */
package com.dalvilin.factoryApp.user.create;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.home.entity.Creative;

public class InfoActivity extends Activity implements View.OnClickListener {
	private LinearLayout back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details);
		initData();	
		initView();
	}

	private void initView() {
		back = (LinearLayout) findViewById(R.id.project_details_back);
		back.setOnClickListener(this);
	}

	private void initData() {
		// A missing extra gives null here, and the toString call then throws a
		// NullPointerException that ends onCreate.
		Creative creative = (Creative) getIntent().getSerializableExtra("creative");
		System.out.println(creative.toString());
	}

	@Override
	public void onClick(View v) {
		// Only the back view is handled; clicks from any other id fall through and do nothing.
		switch (v.getId()) {
			case R.id.project_details_back:
				finish();
				break;
		
		}
	}


}
