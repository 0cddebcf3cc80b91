/*
 * Builds a carousel from ADBean items. Each item becomes a CENTER_CROP ImageView page plus an 8 dp
 * dot in the given LinearLayout. Network images are filled in through ImageUtil when they arrive.
 * A PagerAdapter serves the prebuilt pages, and selecting a page refreshes the dots and the
 * optional "n/total" text. The auto-advance runnable reposts itself on the handler every period ms
 * until destroyView removes it.
 */
package com.dalvilin.factoryApp.babyDetail.viewp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播图：ViewPager 每页一张图（本地 imgPath 或网络 imgUrl），下方每张图一个圆点，
 * startViewPager 后定时翻到下一页，点击图片回调 OnChange(位置)，destroyView 停止轮播。
 */
public class TuTu {
	private ViewPager vp;
	private TextView tvMsg;
	private List<ImageView> views = new ArrayList<ImageView>();
	private List<ImageView> dots = new ArrayList<ImageView>();
	private OnItemClicklister listener;
	/**
	 * Bound to the looper of the thread that constructs TuTu. next runs on that looper and moves
	 * the ViewPager, so construction belongs on the main thread.
	 */
	private Handler handler = new Handler();
	private int period;

	public interface OnItemClicklister {
		void OnChange(int position);
	}

	private Runnable next = new Runnable() {
		@Override
		public void run() {
			// Wraps to the first page after the last: with 4 pages, page 3 goes to (3+1)%4 = 0.
			// Reposting here keeps the cycle going.
			vp.setCurrentItem((vp.getCurrentItem() + 1) % views.size());
			handler.postDelayed(this, period);
		}
	};

	public TuTu(ViewPager vp, TextView tvMsg, LinearLayout ll, Activity activity, List<ADBean> list) {
		this.vp = vp;
		this.tvMsg = tvMsg;
		// 8 dp in pixels: on a density 2.0 screen each dot is 16 px, with 8 px margins on each
		// side.
		int size = (int) (8 * activity.getResources().getDisplayMetrics().density);
		ImageUtil imageUtil = new ImageUtil(activity);
		for (int i = 0; i < list.size(); i++) {
			final ImageView iv = new ImageView(activity);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ADBean bean = list.get(i);
			String url = bean.getImgUrl();
			if (url == null) {
				iv.setImageResource(bean.getImgPath());
			} else {
				// The cache file name is the part after the last slash, so two URLs ending in the
				// same file name share one cached image.
				imageUtil.loadImage(url.substring(url.lastIndexOf("/") + 1), url, true, new ImageUtil.ImageCallback() {
					public void onStart(String imageUrl) {
					}

					public void onFailed(String imageUrl) {
					}

					public void loadImage(Bitmap bitmap, String imageUrl) {
						iv.setImageBitmap(bitmap);
					}
				});
			}
			// Copied into a final local so each click listener reports its own page index.
			final int position = i;
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.OnChange(position);
					}
				}
			});
			views.add(iv);
			ImageView dot = new ImageView(activity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, 0, size / 2, 0);
			ll.addView(dot, lp);
			dots.add(dot);
		}
		vp.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Every page change, whether by swipe or by next, goes through select, so the dots and the
		// counter stay in step.
		vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				select(position);
			}
		});
		// Marks the first dot and sets the counter before any page change arrives.
		select(0);
	}

	private void select(int position) {
		for (int i = 0; i < dots.size(); i++) {
			dots.get(i).setImageResource(i == position ? R.drawable.ponit_focus : R.drawable.point_normal);
		}
		if (tvMsg != null) {
			tvMsg.setText((position + 1) + "/" + views.size());
		}
	}

	public void setOnItemClick(OnItemClicklister listener) {
		this.listener = listener;
	}

	public void startViewPager(int period) {
		this.period = period;
		// Removing first keeps a second start from running two cycles at once.
		handler.removeCallbacks(next);
		handler.postDelayed(next, period);
	}

	public void destroyView() {
		handler.removeCallbacks(next);
	}
}
