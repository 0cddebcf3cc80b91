/*
 * Builds the home screen: a banner pager of five local images, an eight-cell grid menu, three
 * shortcut tiles, a shimmering entry text and a city label. onActivityCreated runs initDate before
 * initView, because initView passes the banner beans and icon array built there to TuTu and
 * GrdHomeMenuAdapter. Clicks go through two handlers: onClick covers the city label, the shimmer
 * text and the tiles, and onItemClick covers grid positions 0 to 7. Each handled click starts its
 * own activity. onResume copies AppContext.currentCity into the city label, so a change made while
 * another screen was on top shows on return.
 */
package com.dalvilin.factoryApp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.GrdHomeMenuAdapter;
import com.dalvilin.factoryApp.babyDetail.viewp.ADBean;
import com.dalvilin.factoryApp.babyDetail.viewp.TuTu;
import com.dalvilin.factoryApp.citySelecter.CitySelecterActivity;
import com.dalvilin.factoryApp.home.BestPatentActivity;
import com.dalvilin.factoryApp.home.ContextAllListActivity;
import com.dalvilin.factoryApp.home.ContextApplicationPatentListActivity;
import com.dalvilin.factoryApp.home.ContextCrowdFundingListActivity;
import com.dalvilin.factoryApp.home.ContextCustomListActivity;
import com.dalvilin.factoryApp.home.ContextIdlePatentListActivity;
import com.dalvilin.factoryApp.home.ContextMoreIdeaActivity;
import com.dalvilin.factoryApp.home.ContextOEMListActivity;
import com.dalvilin.factoryApp.home.ContextResearchDevelopActivity;
import com.dalvilin.factoryApp.home.GoodIdeaActivity;
import com.dalvilin.factoryApp.home.HotIdeaActivity;
import com.dalvilin.factoryApp.home.PatentClassify2Activity;
import com.dalvilin.factoryApp.user.setting.ClearMemary.AppContext;
import com.dalvilin.factoryApp.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class HomeFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private ViewPager mVpHome;
	private ShimmerTextView shimmerText;
	private ScheduledExecutorService scheduledExecutorService;
	private int currentItem = 0;
	private MyGridView mGrdHomePage;
	private GrdHomeMenuAdapter menuAdapter;
	private Activity activity;
	private String[] homeType;
	private int[] images;
	private int[] imgs;
	/**
	 * One bean per banner image, filled in initDate and handed to TuTu in initView.
	 */
	List<ADBean> listADbeans;
	private TuTu adPager;
	private LinearLayout mHomeDian;
	private TextView tv_msg;

	private LinearLayout mLayoutSchool, mLayoutDesign, mLayoutPhone,mLyHomeLoc;
	private TextView mTxtSchool, mTxtDesign, mTxtPhone,mTxtAddressHome;
	private Shimmer shimmer;
	private EditText mEdtHomeSearch;
	/**
	 * Created in onActivityCreated after the views are bound; it is not started in this class.
	 */
	public LocationClient mLocationClient;
	private String location;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_home, container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// mTxtAddressHome is assigned in initView during onActivityCreated, which the fragment
		// lifecycle runs before onResume, so it is set by the time this line runs.
		mTxtAddressHome.setText(AppContext.currentCity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = this.getActivity();
		initDate();
		initView();
		mLocationClient = new LocationClient(activity);
	}

	private void initDate() {

		// Five banner drawables, kept in this order; each index also becomes that banner's bean
		// id.
		images = new int[] { R.drawable.banner1, R.drawable.banner2,
				R.drawable.banner3, R.drawable.banner4, R.drawable.banner5 };
		// Eight icons, matching the eight cases (0 to 7) that onItemClick handles.
		imgs = new int[] { R.drawable.home_chuangyi, R.drawable.home_zhuangli,
				R.drawable.home_dingzhi, R.drawable.home_zhongchou,
				R.drawable.home_daigong, R.drawable.home_yanfa,
				R.drawable.home_xianzhi, R.drawable.home_gengduo };

		listADbeans = new ArrayList<ADBean>();
		for (int i = 0; i < images.length; i++) {
			ADBean bean = new ADBean();
			// The id is the index as text: the third banner (i = 2) gets id "2".
			bean.setId(i + "");
			bean.setImgPath(images[i]);
			listADbeans.add(bean);
		}
	}

	private void initView() {
		mTxtAddressHome = (TextView) activity
				.findViewById(R.id.txt_address_home);
		mTxtAddressHome.setOnClickListener(this);

		mVpHome = (ViewPager) activity.findViewById(R.id.vp_home);
		mHomeDian = (LinearLayout) activity.findViewById(R.id.home_dian);

		// TuTu receives the pager, the dot container and the bean list, so listADbeans must
		// already be filled by initDate.
		adPager = new TuTu(mVpHome, tv_msg, mHomeDian, activity, listADbeans);
		adPager.startViewPager(4000);

		mGrdHomePage = (MyGridView) activity.findViewById(R.id.grd_home_page);
		// The adapter is built from imgs, so its cell count follows that array's length.
		menuAdapter = new GrdHomeMenuAdapter(activity, imgs);
		mGrdHomePage.setAdapter(menuAdapter);
		mGrdHomePage.setOnItemClickListener(this);

		mLayoutSchool = (LinearLayout) activity.findViewById(R.id.layout_school);
		mLayoutSchool.setOnClickListener(this);
		mLayoutDesign = (LinearLayout) activity.findViewById(R.id.layout_design);
		mLayoutDesign.setOnClickListener(this);
		mLayoutPhone = (LinearLayout) activity.findViewById(R.id.layout_phone);
		mLayoutPhone.setOnClickListener(this);

		shimmerText = (ShimmerTextView) activity.findViewById(R.id.shimmer_tv);
		shimmerText.setOnClickListener(this);

		mTxtSchool = (TextView) activity.findViewById(R.id.txt_school);
		mTxtDesign = (TextView) activity.findViewById(R.id.txt_design);
		mTxtPhone = (TextView) activity.findViewById(R.id.txt_phone);
		// The same asset font is applied to all three tile labels. createFromAsset throws a
		// RuntimeException if fonts/youyuan.ttf is missing from assets.
		Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
				"fonts/youyuan.ttf");
		mTxtSchool.setTypeface(typeFace);
		mTxtDesign.setTypeface(typeFace);
		mTxtPhone.setTypeface(typeFace);

		// On this first call shimmer is still null, so the animation starts.
		toggleAnimation(shimmerText);
	}

	/**
	 * Starts the shimmer animation, or cancels it if it is already running.
	 */
	public void toggleAnimation(View target) {

		// The null test comes first, so isAnimating is never called on a missing Shimmer.
		if (shimmer != null && shimmer.isAnimating()) {

			shimmer.cancel();
		} else {

			// Each start creates a new Shimmer and replaces the reference, so a later cancel acts
			// on the newest one.
			shimmer = new Shimmer();
			shimmer.start(shimmerText);
		}
	}

	@Override
	public void onClick(View v) {
		// A single intent serves every case. Ids not listed below leave it unused and do nothing.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.txt_address_home:
			intent.setClass(activity, CitySelecterActivity.class);
			startActivity(intent);
			break;

		case R.id.shimmer_tv:
			intent.setClass(activity, PatentClassify2Activity.class);
			startActivity(intent);
			break;

		case R.id.layout_school:
			intent.setClass(activity, GoodIdeaActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_design:
			intent.setClass(activity, BestPatentActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_phone:
			intent.setClass(activity, HotIdeaActivity.class);
			startActivity(intent);
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid positions map to list screens in icon order, for example position 4 opens
		// ContextOEMListActivity. A position outside 0 to 7 matches no case and is ignored.
		switch (position) {
		case 0:
			Intent all = new Intent(activity, ContextAllListActivity.class);
			startActivity(all);
			break;
		case 1:
			Intent patent = new Intent(activity,
					ContextApplicationPatentListActivity.class);
			startActivity(patent);
			break;
		case 2:
			Intent custom = new Intent(activity, ContextCustomListActivity.class);
			startActivity(custom);
			break;
		case 3:
			Intent crowd = new Intent(activity, ContextCrowdFundingListActivity.class);
			startActivity(crowd);
			break;
		case 4:
			Intent oem = new Intent(activity, ContextOEMListActivity.class);
			startActivity(oem);
			break;
		case 5:
			Intent develop = new Intent(activity, ContextResearchDevelopActivity.class);
			startActivity(develop);
			break;
		case 6:
			Intent idle = new Intent(activity,
					ContextIdlePatentListActivity.class);
			startActivity(idle);
			break;
		case 7:
			// Position 7 is the last grid cell and matches the eighth icon in imgs.
			startActivity(new Intent(activity, ContextMoreIdeaActivity.class));
			break;
		}
	}
}
