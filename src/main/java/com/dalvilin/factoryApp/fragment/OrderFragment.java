/*
 * Builds a home screen with an auto-scrolling image banner, five buttons that each open
 * NewsListActivity for one news type, and six headline rows. onActivityCreated binds views through
 * the host activity, builds the banner from four drawables and starts HeadlineLoader last. That
 * worker fetches up to six items of an empty type into myList and posts arg1 1, and the handler
 * then calls setText to fill row titles and images. Row clicks read the same myList to open
 * OrderDetailActivity with the item's ID, banner clicks open BabyDetailActivity, and onDestroyView
 * stops the banner.
 */
package com.dalvilin.factoryApp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvilin.factoryApp.ImageManager2;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.Variable;
import com.dalvilin.factoryApp.babyDetail.BabyDetailActivity;
import com.dalvilin.factoryApp.babyDetail.viewp.ADBean;
import com.dalvilin.factoryApp.babyDetail.viewp.TuTu;
import com.dalvilin.factoryApp.bean.News;
import com.dalvilin.factoryApp.httpAsk.NewsListService;
import com.dalvilin.factoryApp.orderDetail.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class OrderFragment extends Fragment implements View.OnClickListener {
	private Activity activity;
	private LayoutInflater inflater;
	private boolean finish = false;
	private String changliang = "1";
	
	/**
	 * Written once by HeadlineLoader on its worker thread and read by setText and onClick; null
	 * until that load succeeds.
	 */
	private List<News> myList;
	
	private LinearLayout ll01;
	private LinearLayout ll02;
	private LinearLayout ll03;
	private LinearLayout ll04;
	private LinearLayout ll05;
	private LinearLayout ll06;
	
	private ImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ImageView image4;
	private ImageView image5;
	private ImageView image6;
	
	private ImageView imageDouding;
	private ImageView imageKeji;
	private ImageView imageOurTeam;
	private ImageView imageZhizao;
	private ImageView imageZTX;
	
	private TextView text1;
	private TextView text2;
	private TextView text3;
	private TextView text4;	
	private TextView text5;
	private TextView text6;
	private TextView tv_msg;
	private TuTu tu;
	List<ADBean> listADbeans;
	private ViewPager mVpHome;
	private LinearLayout mHomeDian;
	private int[] images;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Only inflates the layout; all view lookups wait for onActivityCreated.
		return inflater.inflate(R.layout.activity_my_order, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		
		inflater = activity.getLayoutInflater();
		
		// Views are found through the host activity rather than through the view returned by
		// onCreateView; this works because by onActivityCreated the inflated layout is part of the
		// activity's view tree.
		imageDouding = (ImageView) activity.findViewById(R.id.image_order_douding);
		imageKeji = (ImageView) activity.findViewById(R.id.image_order_keji);
		imageOurTeam = (ImageView) activity.findViewById(R.id.image_order_our);
		imageZhizao = (ImageView) activity.findViewById(R.id.image_order_zhizao);
		imageZTX = (ImageView) activity.findViewById(R.id.image_order_zutianxia);
		
		// The fragment is the one click listener for the five type buttons and the six rows;
		// onClick tells them apart by view ID.
		imageDouding.setOnClickListener(this);
		imageKeji.setOnClickListener(this);
		imageOurTeam.setOnClickListener(this);
		imageZhizao.setOnClickListener(this);
		imageZTX.setOnClickListener(this);
		
		ll01 = (LinearLayout) activity.findViewById(R.id.ll_order_news1);
		ll02 = (LinearLayout) activity.findViewById(R.id.ll_order_news2);
		ll03 = (LinearLayout) activity.findViewById(R.id.ll_order_news3);
		ll04 = (LinearLayout) activity.findViewById(R.id.ll_order_news4);
		ll05 = (LinearLayout) activity.findViewById(R.id.ll_order_news5);
		ll06 = (LinearLayout) activity.findViewById(R.id.ll_order_news6);
		
		ll01.setOnClickListener(this);
		ll02.setOnClickListener(this);
		ll03.setOnClickListener(this);
		ll04.setOnClickListener(this);
		ll05.setOnClickListener(this);
		ll06.setOnClickListener(this);
		
		image1 = (ImageView) activity.findViewById(R.id.iv_order_image1);
		image2 = (ImageView) activity.findViewById(R.id.iv_order_image2);
		image3 = (ImageView) activity.findViewById(R.id.iv_order_image3);
		image4 = (ImageView) activity.findViewById(R.id.iv_order_image4);
		image5 = (ImageView) activity.findViewById(R.id.iv_order_image5);
		image6 = (ImageView) activity.findViewById(R.id.iv_order_image6);
		
		text1 = (TextView) activity.findViewById(R.id.tv_order_text1);
		text2 = (TextView) activity.findViewById(R.id.tv_order_text2);
		text3 = (TextView) activity.findViewById(R.id.tv_order_text3);
		text4 = (TextView) activity.findViewById(R.id.tv_order_text4);
		text5 = (TextView) activity.findViewById(R.id.tv_order_text5);
		text6 = (TextView) activity.findViewById(R.id.tv_order_text6);
		
		// Four drawables, one per banner page; the loop below wraps each in an ADBean in the same
		// order.
		images = new int[] { R.drawable.zixun1, R.drawable.zixun2,
				R.drawable.zixun3, R.drawable.zixun4 };	
		mVpHome = (ViewPager) activity.findViewById(R.id.vp_order);
		mHomeDian = (LinearLayout) activity.findViewById(R.id.order_dian);
		listADbeans = new ArrayList<ADBean>();
		// Each bean's ID is its index as a string, "0" to "3", paired with the drawable at that
		// index.
		for (int i = 0; i < images.length; i++) {
			ADBean bean = new ADBean();
			bean.setId("" + i);
			bean.setImgPath(images[i]);
			listADbeans.add(bean);
		}

		tu = new TuTu(mVpHome, tv_msg, mHomeDian, activity, listADbeans);		
		tu.startViewPager(4 * 1000);	
		tu.setOnItemClick(new TuTu.OnItemClicklister() {		
			
			@Override
			public void OnChange(int position) {
				
				// The banner page's position goes to BabyDetailActivity along with a fixed flag of
				// 3.
				Intent intent = new Intent();
				intent.putExtra("flag", 3);
				intent.putExtra("position", position);
				intent.setClass(activity, BabyDetailActivity.class);
				startActivity(intent);
				
			}
		});
		
		// Started only after every view field is bound, since the handler's setText writes to
		// them.
		new Thread(new HeadlineLoader()).start();

	
	}

	// The banner is made and started anew with each view, in onActivityCreated; it stops with the view.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		tu.destroyView();
	}
	
	/**
	 * Entries 0 to 5 of myList fill rows 1 to 6. getFristPage asks for six; with fewer, the rows
	 * past the list keep their layout text and the default image.
	 */
	private void setText () {
		
		if (myList.size() > 0) text1.setText(myList.get(0).getNewTitle());
		if (myList.size() > 1) text2.setText(myList.get(1).getNewTitle());
		if (myList.size() > 2) text3.setText(myList.get(2).getNewTitle());
		if (myList.size() > 3) text4.setText(myList.get(3).getNewTitle());
		if (myList.size() > 4) text5.setText(myList.get(4).getNewTitle());
		if (myList.size() > 5) text6.setText(myList.get(5).getNewTitle());
		
		// Paths shorter than 5 characters are treated as missing images
		String path = myList.size() > 0 ? myList.get(0).getNewsImage() : "";	
		
		// Example: a missing entry gives "" and a path such as "a.pn" has length 4, so both show
		// default02. A path of length 5 or more goes to ImageManager2, with default02 as its
		// fallback.
		if (path.length()<5) {
			image1.setImageResource(R.drawable.default02);
		} else {
			ImageManager2.from(activity).displayImage(image1, path, R.drawable.default02, 100, 100);
		}
		
		path = myList.size() > 1 ? myList.get(1).getNewsImage() : "";		
		if (path.length()<5) {
			image2.setImageResource(R.drawable.default02);
		} else {
			ImageManager2.from(activity).displayImage(image2, path, R.drawable.default02, 100, 100);
			}
		
		path = myList.size() > 2 ? myList.get(2).getNewsImage() : "";	
		
		if (path.length()<5) {
			image3.setImageResource(R.drawable.default02);
		} else {
			ImageManager2.from(activity).displayImage(image3, path, R.drawable.default02, 100, 100);		
			}
		
		path = myList.size() > 3 ? myList.get(3).getNewsImage() : "";	
		
		if (path.length()<5) {
			image4.setImageResource(R.drawable.default02);
		} else {
			ImageManager2.from(activity).displayImage(image4, path, R.drawable.default02, 100, 100);
			}
		
		path = myList.size() > 4 ? myList.get(4).getNewsImage() : "";	
		
		if (path.length()<5) {
			image5.setImageResource(R.drawable.default02);
		} else {
			ImageManager2.from(activity).displayImage(image5, path, R.drawable.default02, 100, 100);
			}
		
		path = myList.size() > 5 ? myList.get(5).getNewsImage() : "";	
		
		if (path.length()<5) {
			image6.setImageResource(R.drawable.default02);
		} else {
			ImageManager2.from(activity).displayImage(image6, path, R.drawable.default02, 100, 100);
			}
		
	}

	/**
	 * Headline rows read myList, so they work only after the headline load has finished. Row n
	 * opens the detail page for entry n - 1, and does nothing while that entry is missing.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_order_news1:
			// myList is null until HeadlineLoader succeeds, so the null check must come before
			// size(); the other rows follow the same pattern with their own row number.
			if (myList == null || myList.size() < 1) break;
			intent.setClass(activity, OrderDetailActivity.class);
			intent.putExtra("NewsID", myList.get(0).getNewsID());
			activity.startActivity(intent);
			break;

		case R.id.ll_order_news2:
			if (myList == null || myList.size() < 2) break;
			intent.setClass(activity, OrderDetailActivity.class);
			intent.putExtra("NewsID", myList.get(1).getNewsID());
			activity.startActivity(intent);
			break;
		case R.id.ll_order_news3:
			if (myList == null || myList.size() < 3) break;
			intent.setClass(activity, OrderDetailActivity.class);
			intent.putExtra("NewsID", myList.get(2).getNewsID());
			activity.startActivity(intent);
			break;
		case R.id.ll_order_news4:
			if (myList == null || myList.size() < 4) break;
			intent.setClass(activity, OrderDetailActivity.class);
			intent.putExtra("NewsID", myList.get(3).getNewsID());
			activity.startActivity(intent);
			break;
			
		case R.id.ll_order_news5:
			if (myList == null || myList.size() < 5) break;
			intent.setClass(activity, OrderDetailActivity.class);
			intent.putExtra("NewsID", myList.get(4).getNewsID());
			activity.startActivity(intent);
			break;
		case R.id.ll_order_news6:
			if (myList == null || myList.size() < 6) break;
			intent.setClass(activity, OrderDetailActivity.class);
			intent.putExtra("NewsID", myList.get(5).getNewsID());
			activity.startActivity(intent);
			break;
			
		// Each type button sends one Variable constant as "NewsType"; NewsListActivity compares
		// that value with the same five constants to pick its loader and also shows it as the
		// title.
		case R.id.image_order_douding:
			intent.setClass(activity, NewsListActivity.class);
			intent.putExtra("NewsType", Variable.NEWSDOUDING);
			activity.startActivity(intent);
			
			break;
			
		case R.id.image_order_keji:
			intent.setClass(activity, NewsListActivity.class);
			intent.putExtra("NewsType", Variable.NEWSKEJI);
			activity.startActivity(intent);
			break;
			
		case R.id.image_order_our:
			intent.setClass(activity, NewsListActivity.class);
			intent.putExtra("NewsType", Variable.NEWSOURTEAM);
			activity.startActivity(intent);
			break;
			
		case R.id.image_order_zhizao:
			intent.setClass(activity, NewsListActivity.class);
			intent.putExtra("NewsType", Variable.NEWSZHIZAOYE);
			activity.startActivity(intent);
			break;
			
		case R.id.image_order_zutianxia:
			intent.setClass(activity, NewsListActivity.class);
			intent.putExtra("NewsType", Variable.NEWSZTX);
			activity.startActivity(intent);
			break;
			
		

		default:
			break;
		}

	}
	
	
	
	
	/**
	 * Builds the page 1 request for six items, one per headline row. With the empty type passed by
	 * HeadlineLoader, the query reads
	 * informationType=&informationTime=1&pageNumber=1&PageSingle=6. Unlike NewsListActivity's
	 * version it has no try block, so any exception reaches the caller's catch.
	 */
	private String getFristPage(String type) {

		String strg = null;
		
			
			StringBuilder sb = new StringBuilder();
			sb.append("http://203.0.113.10:8080/douding/IDShowinformation.do?");
			sb.append("informationType=").append(type).append("&");
			sb.append("informationTime=").append("1").append("&");
			sb.append("pageNumber=").append("1").append("&");
			sb.append("PageSingle=").append("6");

			strg = sb.toString();
		
		return strg;
		
	}
	
	
	/**
	 * Created with the fragment, so handleMessage runs on the looper of the thread that
	 * constructed it. Only arg1 1 is handled, and setText changes views, so it must run there.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			
			switch (msg.arg1) {
			case 1:
				setText();

				break;

			}
		};
	};

	/**
	 * Assigns myList before posting, so setText reads the fetched list when the message arrives.
	 */
	private class HeadlineLoader implements Runnable {
		@Override
		public void run() {
			try {
				
				// On any exception the error is only logged. No message is sent, so the rows keep
				// their layout text and row clicks do nothing.
				myList = new NewsListService().NewsListByGet(getFristPage(""));
				Message msg = new Message();
				msg.arg1 = 1;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
