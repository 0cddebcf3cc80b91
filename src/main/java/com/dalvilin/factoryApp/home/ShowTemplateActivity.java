/*
 * Displays one of six help templates chosen by an integer the caller puts into the intent's flags,
 * and closes when its back row is tapped.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvilin.factoryApp.R;

public class ShowTemplateActivity extends Activity implements View.OnClickListener {
	private LinearLayout showBack;
	private int flags ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// getFlags returns the whole flag word, so a value selects a template only when no other
		// flag is set; a fresh intent given addFlags(5) returns 5 and takes case 5.
		flags = getIntent().getFlags();
		//借用getFlags 来传值
		switch (flags) {
		case 0:
			setContentView(R.layout.activity_show_creative_template);
			break;
		case 1:
			setContentView(R.layout.activity_show_apply_for_a_patent_template);
			break;
		case 2:
			setContentView(R.layout.georgewillsons_template);
			break;
		case 3:
			setContentView(R.layout.activity_show_prdject_the_raise_template);
			break;
		case 4:
			setContentView(R.layout.activity_show_oem_template);
			break;
		case 5:
			setContentView(R.layout.activity_patent_strategy_idle_template);
			break;
		default:
			break;
		}	
		
	
		initView();
	}
	/**
	 * This lookup runs against whichever layout was set above, so each template layout must
	 * contain help_document_chuangyi_back.
	 */
	private void initView() {
		showBack = (LinearLayout)findViewById(R.id.help_document_chuangyi_back);
				
		showBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help_document_chuangyi_back:
			finish();
			break;
		default:
			break;
		}
		
	}

 
}
