/*
 * Shows the more layout and finishes when the back area is tapped.
 */
package com.dalvilin.factoryApp.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalvilin.factoryApp.R;

/**
 * 更多：标题栏和返回。
 */
public class MoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		findViewById(R.id.more_patent_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
