/*
 * Reads the Item list from the "files" intent extra and shows each photo path as a full-screen
 * PhotoView page, with an "n/total" counter kept in step with the pager. The adapter reads the
 * shared files list directly. Deleting therefore means removing from that list and then calling
 * notifyDataSetChanged, which makes the pager rebuild its pages. The counter is redrawn after
 * every page change and every delete.
 */
package com.dalvilin.factoryApp.discuss.photo.photoviewerinterface;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.discuss.photo.Item;
import com.dalvilin.factoryApp.discuss.photo.PhotoView;

import java.util.ArrayList;

/**
 * 已选图片大图浏览："files"中的图片从"currentIndex"开始，可滑动、可删除当前一张。
 */
public class ViewPagerDeleteActivity extends Activity implements View.OnClickListener {
	private ArrayList<Item> files;
	private ViewPager mPager;
	private TextView mTxtNum;
	/**
	 * The adapter is built with the activity but reads files only after setAdapter runs in
	 * onCreate, which happens after files is read from the intent.
	 */
	private PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return files.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			// A fresh bitmap is decoded from the file each time the pager builds a page; nothing
			// caches it.
			photoView.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getPhotoPath()));
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		// 删除后让所有页面重建
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager_delete);
		files = getIntent().getParcelableArrayListExtra("files");
		mTxtNum = (TextView) findViewById(R.id.photo_album_chooseNum);
		mPager = (ViewPager) findViewById(R.id.view_pager);
		mPager.setAdapter(adapter);
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showNum();
			}
		});
		// The starting page comes from the caller and defaults to the first photo; the direct
		// showNum call below draws the counter for it.
		mPager.setCurrentItem(getIntent().getIntExtra("currentIndex", 0));
		showNum();
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnCheck).setOnClickListener(this);
	}

	private void showNum() {
		// With three files and the second page current, this shows 2/3; after a delete,
		// files.size() already holds the new total.
		mTxtNum.setText((mPager.getCurrentItem() + 1) + "/" + files.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnCheck:
			// The current page's item is removed by index; removing the last remaining item closes
			// the screen rather than leaving an empty pager.
			files.remove(mPager.getCurrentItem());
			if (files.isEmpty()) {
				finish();
				return;
			}
			adapter.notifyDataSetChanged();
			showNum();
			break;
		}
	}
}
