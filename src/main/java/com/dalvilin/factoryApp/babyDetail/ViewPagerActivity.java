/*
 * Full-screen pager over Contact.images, using ImagePagerAdapter with Universal Image Loader. It
 * opens at the page given in the "position" extra, and the back button just finishes.
 */
package com.dalvilin.factoryApp.babyDetail;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvilin.factoryApp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 轮播图全屏查看：从"position"所指的那张开始，左右滑动浏览Contact.images。
 */
public class ViewPagerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
		// Memory and disk caching let pages that are revisited while swiping load without another
		// download.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		pager.setAdapter(new ImagePagerAdapter(this, Contact.images, ImageLoader.getInstance(), options));
		// Falls back to the first page when the extra is absent.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
