/*
 * Shows a product detail screen with an auto-advancing image carousel, a category grid, a preview
 * of one comment with its attached photos, and one list that switches between two adapters. Below
 * these sits a bottom bar whose edit area swaps with the action bar. onCreate fills sample data
 * and starts the carousel image downloads, binds the views, starts a background thread that
 * animates the progress bar through a main-thread Handler, and wires up touch handling that
 * collapses the edit area. Photos come back through onActivityResult, from the camera or from
 * PhotoAlbumActivity, and fill both the comment icon grid and photoList, which the grid hands to
 * the photo viewer. The four bars mLyTalk, mLyEdtBtn, mLySelectBit and mLyBabyDetail are shared
 * state that many handlers toggle together.
 */
package com.dalvilin.factoryApp.babyDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.babyDetail.viewp.ADBean;
import com.dalvilin.factoryApp.babyDetail.viewp.ImageUtil;
import com.dalvilin.factoryApp.babyDetail.viewp.ImageUtil.ImageCallback;
import com.dalvilin.factoryApp.babyDetail.viewp.TuTu;
import com.dalvilin.factoryApp.discuss.Discuss;
import com.dalvilin.factoryApp.discuss.DiscussActivity;
import com.dalvilin.factoryApp.discuss.DiscussGridAdapter;
import com.dalvilin.factoryApp.discuss.DiscussListAdapter;
import com.dalvilin.factoryApp.discuss.photo.Item;
import com.dalvilin.factoryApp.discuss.photo.PhotoAlbumActivity;
import com.dalvilin.factoryApp.discuss.photo.photoviewerinterface.ViewPagerDeleteActivity;
import com.dalvilin.factoryApp.ensureOrder.EnsureOrderActivity;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.goodsCar.GoodsCarActivity;
import com.dalvilin.factoryApp.goodsCar.GoodsCarGridAdapter;
import com.dalvilin.factoryApp.util.BitmapUtil;
import com.dalvilin.factoryApp.util.PictureManageUtil;
import com.dalvilin.factoryApp.view.CustomScrollView;
import com.dalvilin.factoryApp.view.CustomScrollView.OnScrollListener;
import com.dalvilin.factoryApp.view.CustomScrollView.OnScrollToBottomListener;
import com.dalvilin.factoryApp.view.CustomViewPager;
import com.dalvilin.factoryApp.view.MyGridView;
import com.dalvilin.factoryApp.view.MyListView;
import com.dalvilin.factoryApp.view.NumberProgressBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Handles every click through its own onClick, switching on the view id. The other listeners are
 * anonymous classes set in initView.
 */
@SuppressLint("ResourceAsColor") public class BabyDetailActivity extends FragmentActivity implements OnClickListener {
	
	private TextView mTxtShowMore,mTxtImmediatelyCrowdfunding,mTxtZhongChou,mTxtDiscussNum;
	private MyGridView mGridDiscuss,myGridView;
	private DiscussGridAdapter discussGridAdapter;
	private DiscussListAdapter adapter;
	/**
	 * Sample comments. Only one entry is built, and the screen itself shows a single name and
	 * content line.
	 */
	private ArrayList<Discuss> discussDatas;
	/**
	 * Bitmaps shown in the comment icon grid. Each new send or photo result replaces it with a new
	 * list before passing it to discussGridAdapter, and after a photo result the field is set back
	 * to null.
	 */
	private ArrayList<Bitmap> discussIconDatas;
	private LoadingDialog dialog;
	/**
	 * Carousel bitmaps collected as downloads finish; used as the data of the list when its first
	 * tab is selected.
	 */
	private ArrayList<Bitmap> tuWenDatas;
	private ArrayList<CanShu> canShuDatas;
	private ArrayList<String> typeDatas;
	private MyListView myListView,mTuWenList;
	private LinearLayout mLyTuWenDetail,mLyGoodsCar;
	private LinearLayout mLyTop,mLyBabyDetail,mLyCanShu,mLySelectBit,mLySelectFromTuKu,mLySelectFromTackPhoto,mLyEdtBtn,mLyTalk,mLyDiscussRoot;
	private TextView mTxtTuWenText,mTxtCanShuText,mTxtAddToGoodsCar,mTxtState,mTxtName,mTxtGoalPrice,mTxtHavePrice,mTxtStubTime,mTxtPrice,mTxtUserName,mTxtContent;
	private ImageView imgShouCang,mImgTuWenImg,mImgCanShuImg,mImgSelectIcon,mImgDiscussIcon;
	private LinearLayout ll_dian,mLyDiscuss,mLyCollect,mLyBack;
	private ViewPager mVp; 
	private TextView tv_msg;
	private CustomScrollView scrollView;
	private TuTu tu;
	private RelativeLayout mRlBackToTop;
    /**
     * Request code for the camera intent. It must differ from PHOTO_PICKED_WITH_DATA (3), since
     * onActivityResult tells the two results apart by this value.
     */
    public static final int TAKE_PHOTO_REQUEST_CODE = 1;
	private Uri uri,photoUri;
	private String imgname,content;
	/**
	 * flag comes from the launching intent and picks where Back goes. top is a field that the
	 * scroll listener's parameter of the same name shadows.
	 */
	private int flag,top;
	private Button mBtnDiscuss;
	private EditText mEdtTalk;
	/**
	 * File that the camera is told to write into. It is set in takePhoto together with photoUri.
	 */
	private File takePhotoFile;
	private final int PHOTO_PICKED_WITH_DATA = 3;
 private LinearLayout wamLyTuWenDetail;
 private CustomViewPager mVpRdg;
 private  LinearLayout mTitalLayout;
 /**
  * Photos behind the comment icon grid, kept index-aligned with discussIconDatas so a tap on grid
  * position i opens photo i in the viewer.
  */
 private ArrayList<Item> photoList = new ArrayList<Item>();
 private NumberProgressBar myProgress= null;
 /**
  * Acts both as the last value the progress thread sends and as the bar's maximum. With 100, the
  * bar runs from 0 to 100 in 101 messages.
  */
 private int progress = 100;
 /**
  * The Handler is created during activity construction, so it binds to the main thread's looper
  * and may touch myProgress while the worker thread only posts numbers.
  */
 private Handler mHandler=new Handler(new Handler.Callback(){
	 @Override
	 public boolean handleMessage(Message msg) {
	  //获取当前传递的值 把获取的值传进度条
	  int i = msg.what;
	  // msg.what carries the progress value itself, not a message type.
	  myProgress.setProgress(i);
	  if(progress<=100){
		  // Keeps the maximum at no less than 100. A progress value above 100 raises the maximum
		  // to match, so the final message always fills the bar.
		  myProgress.setMax(100);
	  }else{
		  myProgress.setMax(progress);
	  }
	   // Returning false lets the Handler's own handleMessage run as well; that handleMessage is
	   // empty here.
	   return false;
	  }
	 });
 private String[] images;
 List<ADBean> listADbeans ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initData, because getNetImages, called from initData,
		// shows a dialog and its callbacks look up views.
		setContentView(R.layout.activity_baby_detail);
		// initData must run before initView, which hands discussIconDatas, typeDatas and
		// listADbeans to adapters and the carousel.
		initData();
		initView();
		// The progress thread starts only after initView has found myProgress, since the Handler
		// writes to it on every message.
		addListener();
		setSoftAdjustScreen();
	}
	private void initData() {
		// flag defaults to 0 when the extra is absent; only 1 changes the Back behaviour.
		flag = getIntent().getIntExtra("flag", 0);
		discussDatas = new ArrayList<Discuss>();
		for (int i = 0; i < 1; i++) {
			Discuss discuss = new Discuss();
			discuss.setName("jz******888");
			discuss.setDiscuss("宝贝很棒啊，跟描述的一模一样，快递也很给力，很愉快的一次购物，下次还会再买哦");
			discussDatas.add(discuss);
			//设置各种类别商品图标
			discussIconDatas = new ArrayList<Bitmap>();
		}
		
		typeDatas = new ArrayList<String>();
		typeDatas.add("影音娱乐");
		typeDatas.add("数码科技");
		typeDatas.add("骨传导");
		typeDatas.add("眼镜");
		//轮播图集合
		images = Contact.images;
		listADbeans = new ArrayList<ADBean>();
		for (int i = 0; i < images.length; i++) {
			ADBean adBean = new ADBean();
			adBean.setId(i+"");
			adBean.setImgUrl(images[i]);
			listADbeans.add(adBean);
		}
		// Starts the downloads now, so the loading dialog is up while the views are bound.
		getNetImages();
		//轮播图end
		canShuDatas = new ArrayList<CanShu>();
		// Fills twenty identical key/value rows for the second tab's adapter.
		for (int i = 0; i < 20; i++) {
			CanShu canShu = new CanShu();
			canShu.setKey("尺寸");
			canShu.setValue("5.0");
			canShuDatas.add(canShu);
		}
	}
	private void initView() {
		mLyGoodsCar = (LinearLayout) findViewById(R.id.ly_baby_detail_goods_car);
		mLyGoodsCar.setOnClickListener(this);
		
		mImgDiscussIcon = (ImageView) findViewById(R.id.img_baby_detail_discuss_icon);
		mTxtUserName = (TextView) findViewById(R.id.txt_baby_detail_discuss_name);
		mTxtContent = (TextView) findViewById(R.id.txt_baby_detail_discuss_context);
		mGridDiscuss = (MyGridView) findViewById(R.id.grid_baby_detail_discuss_icon);
		discussGridAdapter = new DiscussGridAdapter(this, discussIconDatas);
		mGridDiscuss.setAdapter(discussGridAdapter);
		mGridDiscuss.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(BabyDetailActivity.this, ViewPagerDeleteActivity.class);
				// Opens the viewer on the same index that was tapped, which relies on photoList
				// and the grid's bitmaps being in the same order.
				intent.putParcelableArrayListExtra("files", photoList);
				intent.putExtra("currentIndex", position);
				startActivity(intent);
			}
			
		});
		mLyBack = (LinearLayout) findViewById(R.id.ly_baby_detail_back);
		mLyBack.setOnClickListener(this);
		imgShouCang = (ImageView) findViewById(R.id.img_baby_detail_icon);
		//选项卡部分
		mVp =  (ViewPager) findViewById(R.id.vp_baby_detail);
		ll_dian = (LinearLayout) findViewById(R.id.ll_dian);
	    // Hands the pager, dot container and ADBean list to TuTu and starts it with 4000;
	    // onDestroy calls tu.destroyView to stop it.
	    tu=new TuTu(mVp, tv_msg, ll_dian, this,listADbeans);
	    tu.startViewPager(4000);
        //设置监听
        tu.setOnItemClick(new TuTu.OnItemClicklister() {
			
			@Override
			public void OnChange(int position) {
				// Sends the tapped carousel position to ViewPagerActivity under "position".
				Intent intent = new Intent();
				intent.putExtra("position", position);
				intent.setClass(BabyDetailActivity.this, ViewPagerActivity.class);
				startActivity(intent);
			}
		});
		//选项卡部分end
        
        //分类信息
		myGridView = (MyGridView) findViewById(R.id.grid_baby_detail_type);
		GoodsCarGridAdapter goodsCarGridAdapter = new GoodsCarGridAdapter(this, typeDatas);
		myGridView.setAdapter(goodsCarGridAdapter);
		myGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Any category tap opens a fresh copy of this screen with no "flag" extra, so Back
				// there just finishes it.
				Intent intent = new Intent(BabyDetailActivity.this, BabyDetailActivity.class);
				startActivity(intent);
			}
		});
		
		mTxtState = (TextView) findViewById(R.id.txt_baby_detail_state);
		mTxtName = (TextView) findViewById(R.id.txt_baby_detail_name);
		mTxtGoalPrice = (TextView) findViewById(R.id.txt_baby_detail_goal_price);
		mTxtHavePrice = (TextView) findViewById(R.id.txt_baby_detail_have);
		mTxtStubTime = (TextView) findViewById(R.id.txt_baby_detail_stub_time);
		mTxtPrice = (TextView) findViewById(R.id.txt_baby_detail_price);
		mTxtImmediatelyCrowdfunding = (TextView) findViewById(R.id.txt_baby_detail_immediately_crowdfunding);
		mTxtImmediatelyCrowdfunding.setOnClickListener(this);
		mTxtDiscussNum = (TextView) findViewById(R.id.txt_baby_detail_discuss_num);
		mTxtShowMore = (TextView) findViewById(R.id.txt_baby_detail_show_more_discuss);
		mTxtShowMore.setOnClickListener(this);
		//图文详情和参数
		mLyTuWenDetail = (LinearLayout) findViewById(R.id.ly_rdg_baby_tu_wen_detail);
		mLyTuWenDetail.setOnClickListener(this);
		mTxtTuWenText = (TextView) findViewById(R.id.txt_baby_tu_wen_txt);
		mImgTuWenImg = (ImageView) findViewById(R.id.img_baby_tu_wen_img);
		
		mLyCanShu = (LinearLayout) findViewById(R.id.ly_rdb_baby_can_shu);
		mLyCanShu.setOnClickListener(this);
		mTxtCanShuText = (TextView) findViewById(R.id.txt_rdb_baby_txt);
		mImgCanShuImg = (ImageView) findViewById(R.id.img_baby_can_shu_img);
		
		mTuWenList = (MyListView) findViewById(R.id.lst_baby_detail_tu_wen);
		mTuWenList.setDivider(null);
		// Called before any adapter is set; the adapter is attached later by getNetImages
		// callbacks or by a tab click.
		Utility.setListViewHeightBasedOnChildren(mTuWenList);
		//图文详情和参数end
		
		//底部加载栏
		mLyCollect = (LinearLayout) findViewById(R.id.ly_baby_detail_collect);
		mLyCollect.setOnClickListener(this);
		mLyDiscuss = (LinearLayout) findViewById(R.id.ly_baby_detail_discuss);
		mLyDiscuss.setOnClickListener(this);
		mTxtAddToGoodsCar = (TextView) findViewById(R.id.txt_baby_detail_add_to_goods_car_text);
		mTxtAddToGoodsCar.setOnClickListener(this);
		mTxtZhongChou = (TextView) findViewById(R.id.txt_baby_detail_li_ji_zhong_chou);
		mTxtZhongChou.setOnClickListener(this);
		
		//底部编辑框
		mLyTalk = (LinearLayout) findViewById(R.id.ly_baby_detail_huifu_talk);
		mLySelectBit = (LinearLayout) findViewById(R.id.ly_baby_detail_discuss_select_icon);
		mLyBabyDetail = (LinearLayout) findViewById(R.id.ly_baby_detail);
		mEdtTalk = (EditText) findViewById(R.id.et_baby_detail_wenti_woshuo);
		mEdtTalk.setOnClickListener(this);
		// Focus decides which bars show: with focus, only the text bar is visible; on losing
		// focus, the keyboard is hidden and the photo source row opens as well. mLyEdtBtn is
		// assigned a few lines below, which works because the listener runs only after initView
		// returns.
		mEdtTalk.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					mLyEdtBtn.setVisibility(View.VISIBLE);
					mLyTalk.setVisibility(View.VISIBLE);
					mLyBabyDetail.setVisibility(View.GONE);
					mLySelectBit.setVisibility(View.GONE);
				}else {
					 hideSoftKeyboard(BabyDetailActivity.this);
					mLyTalk.setVisibility(View.VISIBLE);
					mLyEdtBtn.setVisibility(View.VISIBLE);
					mLySelectBit.setVisibility(View.VISIBLE);
					mLyBabyDetail.setVisibility(View.GONE);
				}	
			}
		});
		mLyEdtBtn = (LinearLayout) findViewById(R.id.ly_baby_detail_discuss_edt_img_btn);
		mBtnDiscuss = (Button) findViewById(R.id.bt_baby_detail_wenti_huifu);
		mBtnDiscuss.setOnClickListener(this);
		//底部编辑框end
		
		myProgress = (NumberProgressBar)findViewById(R.id.pgsBar_baby_detail);
		mImgSelectIcon = (ImageView) findViewById(R.id.img_baby_detail_discuss_select_icon);
		mImgSelectIcon.setOnClickListener(this);
		mLySelectFromTuKu = (LinearLayout) findViewById(R.id.ly_baby_detail_discuss_select_icon_from_tu_ku);
		mLySelectFromTuKu.setOnClickListener(this);
		mLySelectFromTackPhoto = (LinearLayout) findViewById(R.id.ly_baby_detail_discuss_select_from_tack_photo);
		mLySelectFromTackPhoto.setOnClickListener(this);
		//回到顶部
		mRlBackToTop = (RelativeLayout) findViewById(R.id.rl_baby_detail_back_to_top);
		mRlBackToTop.setOnClickListener(this);
		scrollView = (CustomScrollView) findViewById(R.id.scroll_baby_detail);
		scrollView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollListener(int top) {
				// Together with the bottom listener, the back-to-top button appears when the
				// bottom is reached and stays until the reported top drops below 250.
				if (top<250) {
					mRlBackToTop.setVisibility(View.GONE);
				}
			}
		});
		scrollView.setOnScrollToBottomLintener(new OnScrollToBottomListener() {
			@Override
			public void onScrollBottomListener(boolean isBottom) {
				if (isBottom==true) {
					mRlBackToTop.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
	
//handle在主线程中创建   


	private void addListener() {   
		 new Thread(new Runnable() {   
	    @Override   
	         public void run() {   

	    // Runs off the main thread and posts 101 messages (0 to 100), 25 ms apart, so the bar
	    // fills in about 2.5 seconds. The loop keeps going after an interrupt, because the
	    // exception is only printed.
	    for(int i=0; i<=progress; i++){   
	    //每隔25ms 发一次消息   
	    mHandler.sendEmptyMessage(i);   
	    try {   
	                     Thread.sleep(25);   
	                 } catch (InterruptedException e) {   
	                     e.printStackTrace();   
	                 }   
	    }
	 }   
	 }).start(); 
		}
	

	@Override
	public void onClick(View v) {
		// One Intent is shared by the cases that need it; cases that don't start an activity leave
		// it unused.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ly_baby_detail_back:
			// With flag 1, Back relaunches MainBottomActivity before finishing; any other value
			// only finishes.
			if (flag==1) {
				intent.setClass(BabyDetailActivity.this, MainBottomActivity.class);
				startActivity(intent);
				finish();
			}else {
				finish();
			}
			break;
		case R.id.ly_baby_detail_goods_car:
			intent.setClass(BabyDetailActivity.this, GoodsCarActivity.class);
			startActivity(intent);
			break;
		case R.id.txt_baby_detail_immediately_crowdfunding:
			// Opens the order screen and finishes this one, unlike the bottom-bar button further
			// down, which keeps this screen on the back stack.
			intent.setClass(BabyDetailActivity.this, EnsureOrderActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.txt_baby_detail_show_more_discuss:
			intent.setClass(BabyDetailActivity.this, DiscussActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.img_baby_detail_discuss_select_icon://底部点击
			// Opens the photo source row under the text bar and hides the keyboard, so the row is
			// not covered.
			mLyBabyDetail.setVisibility(View.GONE);
			mLyTalk.setVisibility(View.VISIBLE);
			mLyEdtBtn.setVisibility(View.VISIBLE);
			mLySelectBit.setVisibility(View.VISIBLE);
			hideSoftKeyboard(BabyDetailActivity.this);
			break;
			
		case R.id.et_baby_detail_wenti_woshuo:
			mLyTalk.setVisibility(View.VISIBLE);
			mLyEdtBtn.setVisibility(View.VISIBLE);
			mLySelectBit.setVisibility(View.GONE);
			mLyBabyDetail.setVisibility(View.GONE);
			break;
		case R.id.bt_baby_detail_wenti_huifu://发送键
			// The trimmed text decides the path: an empty result shows a toast and leaves the bars
			// open. Otherwise it replaces the preview comment, clears the icon grid with an empty
			// list and returns to the action bar.
			content = mEdtTalk.getText().toString().trim();
			if (content==null||"".equals(content)) {
				Toast.makeText(BabyDetailActivity.this, "请输入信息后发送", Toast.LENGTH_LONG).show();
			}else {
				mTxtUserName.setText("jz##########");
				mTxtContent.setText(content);
				discussIconDatas = new ArrayList<Bitmap>();
				discussGridAdapter.setData(discussIconDatas);
				mLyTalk.setVisibility(View.GONE);
				mLyEdtBtn.setVisibility(View.GONE);
				mLySelectBit.setVisibility(View.GONE);
				mLyBabyDetail.setVisibility(View.VISIBLE);
				hideSoftKeyboard(BabyDetailActivity.this);
			}
			// Runs on both paths, so a rejected send also clears the box and restores the hint.
			mEdtTalk.setText("");
			mEdtTalk.setHint("我来说几句");
			break;
		case R.id.ly_baby_detail_discuss_select_icon_from_tu_ku://图库选择
		
			doPickPhotoFromGallery();
			
			break;
		case R.id.ly_baby_detail_discuss_select_from_tack_photo:
			takePhoto();
			break;
		case R.id.ly_baby_detail_collect:
			// Only sets the pressed image; a later tap sets it again and never reverts it.
			imgShouCang.setImageResource(R.mipmap.shou_cang_pressed);
			break;
		case R.id.ly_baby_detail_discuss://编辑框弹出来
		
			mLyTalk.setVisibility(View.VISIBLE);
			mLyEdtBtn.setVisibility(View.VISIBLE);
			mLySelectBit.setVisibility(View.GONE);
			mLyBabyDetail.setVisibility(View.GONE);
			// requestFocus also fires the focus listener, which applies the same bar layout as the
			// lines above.
			mEdtTalk.setFocusableInTouchMode(true);
			mEdtTalk.requestFocus();
			
			// toggleSoftInput flips the keyboard state, so if the keyboard is already up this tap
			// hides it.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			//切换软键盘的开启与关闭状态
			imm.toggleSoftInput(0,
			        InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.txt_baby_detail_li_ji_zhong_chou:
			Intent intent3 = new Intent(BabyDetailActivity.this, EnsureOrderActivity.class);
			startActivity(intent3);
			break;
		case R.id.rl_baby_detail_back_to_top:
			// Posting the scroll defers it until after queued layout passes, so fullScroll sees
			// the current content height.
			scrollView.post(new Runnable() {
				
				@Override
				public void run() {
					scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});
			mRlBackToTop.setVisibility(View.GONE);
			break;
		case R.id.ly_rdg_baby_tu_wen_detail://图文详情
			// Builds a new adapter on each tap from whatever bitmaps have arrived so far, with no
			// divider.
			BabyDetailTuWenListAdapter tuWenAdapter = new BabyDetailTuWenListAdapter(this, tuWenDatas);
			mTuWenList.setAdapter(tuWenAdapter);
			mTuWenList.setDivider(null);
			mTxtTuWenText.setTextColor(getResources().getColor(R.color.blue));
			mImgTuWenImg.setVisibility(View.VISIBLE);
			mTxtCanShuText.setTextColor(getResources().getColor(R.color.black_grey));
			mImgCanShuImg.setVisibility(View.GONE);
			break;
		case R.id.ly_rdb_baby_can_shu://产品参数
			
			// Swaps the same list view to the CanShu rows and gives it a drawable divider, then
			// flips the tab highlight.
			BabyDetailCanShuListAdapter canShuAdapter = new BabyDetailCanShuListAdapter(this, canShuDatas);
			mTuWenList.setAdapter(canShuAdapter);
			mTuWenList.setDivider(getResources().getDrawable(R.drawable.list_div_bg));
			mTxtCanShuText.setTextColor(getResources().getColor(R.color.blue));
			mImgCanShuImg.setVisibility(View.VISIBLE);
			mTxtTuWenText.setTextColor(getResources().getColor(R.color.black_grey));
			mImgTuWenImg.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	/**
	 * 打开相册选择图片
	 */
	
	protected void doPickPhotoFromGallery() {
		try{
			// Shows a spinner that a main-thread Handler dismisses after 1000 ms, whether or not
			// the album has opened by then.
			final ProgressDialog dialog = new ProgressDialog(BabyDetailActivity.this);
		    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//圆形进度条
		    dialog.setMessage("数据加载中...");
		    dialog.setIndeterminate(false);
		    dialog.show();
		    Window window = dialog.getWindow();
		    window.getDecorView();

		    new Handler().postDelayed(new Runnable() { 
		        public void run() {
		            dialog.dismiss();
		        }
		    }, 1000);
			
			
			Intent intent;
			
			// Hides all four bars, including the action bar, while the album is open; a later
			// touch through setupUI or a photo result brings back the detail bar.
			mLyTalk.setVisibility(View.GONE);
			mLyEdtBtn.setVisibility(View.GONE);
			mLySelectBit.setVisibility(View.GONE);
			mLyBabyDetail.setVisibility(View.GONE);
			
			 intent = new Intent(BabyDetailActivity.this, PhotoAlbumActivity.class);
			
			// The result comes back to onActivityResult under PHOTO_PICKED_WITH_DATA, carrying the
			// picked items in the "fileNames" extra.
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}catch(ActivityNotFoundException e){
			Toast.makeText(BabyDetailActivity.this, "图库中找不到照片", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * 照相
	 */
	private void takePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The file name carries the capture time down to the second, in the form img followed by
		// the year_month_day_hour_minute_second pattern and .jpg.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String time=dateFormat.format(new Date(System.currentTimeMillis()));
		imgname = "img"+time+".jpg";
		String originalImagePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/zubaImage/";
		
		
		File file = new File(originalImagePath);
		if (!file.exists()) {
			// Creates the folder under external storage on first use.
			file.mkdirs();
		}
		File photoFile = new File(originalImagePath,imgname);
		takePhotoFile = photoFile;
		
		// photoUri is kept in a field because the camera result carries no data; onActivityResult
		// reads the picture back from this path.
		photoUri = Uri.fromFile(photoFile);
		Log.d("uri", photoUri.getPath()+"00000000000");
		intent.putExtra(MediaStore.EXTRA_OUTPUT,  
				photoUri);  
		 startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
	}
	 @SuppressWarnings("unchecked")
	@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // 拍照返回的data为空，图片保存在事先定义的路径中
	        if (Activity.RESULT_OK == resultCode) {
	            Bitmap bitmap = null;
	            switch (requestCode) {
	            // With EXTRA_OUTPUT set, the camera returns no data, so the image is read back
	            // from photoUri, which takePhoto stored. decodeFile yields null if nothing was
	            // written.
	            case TAKE_PHOTO_REQUEST_CODE:
	            	Log.d("BITMAP", "**********uri1*****************"+photoUri);
		            if (photoUri != null) {
		            	// photoList is replaced only once the capture is back, so that it holds just this
		            	// photo and a tap on the grid opens it; a cancelled capture leaves it as it was.
		            	photoList = new ArrayList<Item>();
		            	photoList.add(new Item(0, photoUri.getPath()));
		            	// Decoded at a reduced size for the comment grid, not at full size.
		            	bitmap = BitmapUtil.getInstance().decodeFile(photoUri.getPath(), 300);
		            	Log.d("BITMAP", "***************************"+bitmap);
		            	discussIconDatas = new ArrayList<Bitmap>();
		            	discussIconDatas.add(bitmap);
		            	content = mEdtTalk.getText().toString().trim();
		            	if (content==null||"".equals(content)) {
		            		mTxtUserName.setText("ttttttttt");
		            		mTxtContent.setText("图片");
		            		discussGridAdapter.setData(discussIconDatas);
						}else {
							mTxtUserName.setText("jz##########");
							mTxtContent.setText(content);
							discussGridAdapter.setData(discussIconDatas);
						}
		            	
		            	}
	            	
				
			// These resets run even when photoUri is null, so the typed text is cleared on every
			// successful camera result.
			mEdtTalk.setText("");
			mEdtTalk.setHint("我来说几句");
			discussIconDatas = null;
			break;
	           

	                case PHOTO_PICKED_WITH_DATA:
	                	
	                	if(data!=null){
	                		
	                		// Each Item supplies a media-store photo id for the thumbnail and a
	                		// file path for the orientation, so both must be set by
	                		// PhotoAlbumActivity.
	                		ArrayList<Item> pickedPhotos= data.getParcelableArrayListExtra("fileNames");
	                		Log.e("test", "被选中的照片"+pickedPhotos);
	                		
	                		if(pickedPhotos!=null){
	                			// Both lists are rebuilt together in one loop, so grid position i
	                			// and photoList index i always name the same photo.
	                			discussIconDatas = new ArrayList<Bitmap>();
	                			photoList = new ArrayList<Item>();
	                			for(int i=0;i<pickedPhotos.size();i++){
									 // Loads the small MICRO_KIND thumbnail instead of the full
									 // image, then rotates it by the angle that PictureManageUtil
									 // reads from the file.
									 bitmap = MediaStore.Images.Thumbnails.getThumbnail( getContentResolver(), pickedPhotos.get(i).getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
									
									int degree = PictureManageUtil.getCameraPhotoOrientation(pickedPhotos.get(i).getPhotoPath());
									
									 bitmap = PictureManageUtil.rotateBitmap(bitmap, degree);
									 
									discussIconDatas.add(bitmap);
									photoList.add(pickedPhotos.get(i));
	                			}
	                			
	                			content = mEdtTalk.getText().toString().trim();
				            	// With no typed text, the preview shows a fixed name and an image
				            	// label; otherwise it shows the typed text. Both paths hand the
				            	// new bitmaps to the grid.
				            	if (content==null||"".equals(content)) {
				            		mTxtUserName.setText("ttttttttt");
				            		mTxtContent.setText("     图片");
				            		discussGridAdapter.setData(discussIconDatas);
								}else {
									mTxtUserName.setText("jz##########");
									mTxtContent.setText(content);
									discussGridAdapter.setData(discussIconDatas);
								}
		                    	mEdtTalk.setText("");
		            			mEdtTalk.setHint("我来说几句");
		            			discussIconDatas = null;
	                		}
	                	
	                	}
	                	
	                	break;
	               }

	        }
	       
}
	//以下是点击软键盘外界取消编辑
	private void setSoftAdjustScreen() {
		// The touch handling is attached to the comment root and everything below it, so it must
		// run after initView has set the bar fields that it toggles.
		mLyDiscussRoot = (LinearLayout) findViewById(R.id.ly_baby_detail_ping_lun_root);
		setupUI(mLyDiscussRoot);
	}
	/**
	 * Needs a focused view for its window token; with no current focus, or no input service, it
	 * does nothing.
	 */
	public static void hideSoftKeyboard(Activity activity) {
	    InputMethodManager inputMethodManager = (InputMethodManager) activity
	            .getSystemService(Activity.INPUT_METHOD_SERVICE);
	  if (inputMethodManager != null&&activity.getCurrentFocus()!=null) {
	inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
	        .getWindowToken(), 0);
	  }
	}
	/**
	 * Walks the tree depth first. Every view except an EditText gets the listener, including
	 * container views, so a touch anywhere else in the comment area collapses the edit bars.
	 */
	public void setupUI(View view) {

	    // Set up touch listener for non-text box views to hide keyboard.
	if (!(view instanceof EditText)) {
	    view.setOnTouchListener(new OnTouchListener() {

	        @Override
	        public boolean onTouch(View v, MotionEvent event) {
	        	
	        	mLyTalk.setVisibility(View.GONE);
				mLyEdtBtn.setVisibility(View.GONE);
				mLySelectBit.setVisibility(View.GONE);
				mLyBabyDetail.setVisibility(View.VISIBLE);
	            hideSoftKeyboard(BabyDetailActivity.this);
	            // Returning false leaves the touch unconsumed, so buttons and lists still receive
	            // their own clicks and scrolls.
	            return false;
	        }
	    });
	}
	//If a layout container, iterate over children and seed recursion.
	if (view instanceof ViewGroup) {
	    // Recurses into each child; EditText children are skipped by the check above but still
	    // have their own children visited if they are groups.
	    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
	        View innerView = ((ViewGroup) view).getChildAt(i);
	        setupUI(innerView);
	    }

	    
	}
	}
	protected void onDestroy() {
		// Stops the carousel and closes a loading dialog still showing before the activity is torn down.
		tu.destroyView();
		LoadingDialog.dismissDialog(dialog);
		super.onDestroy();
	};
	/**
	 * 
	 * 方法说明 : 获取网络图片
	 * 
	 */
	private void getNetImages() {
		
		// Reuses one dialog across calls and shows it only when it is not already visible.
		if (dialog == null) {
			dialog = new LoadingDialog(this);
		}
		dialog.setTitle("数据加载中");
		if (!dialog.isShowing()) {
			dialog.show();
		}
		final ImageUtil imageUtil = new ImageUtil(this);
		tuWenDatas = new ArrayList<Bitmap>();
		// Requests each carousel image in list order. Every callback below shares tuWenDatas and
		// the dialog.
		for (ADBean ad : listADbeans) {
			String url = ad.getImgUrl();
			// A null or empty URL ends the whole method, so no later entries are requested; the
			// loading dialog is closed here, since no load may be left to close it.
			if (url == null || TextUtils.isEmpty(url)) {
				LoadingDialog.dismissDialog(dialog);
				return;
			}else {
			
			// 获取最后一个"/"，截取文件名
			String imgName = url.substring(url.lastIndexOf("/") + 1, url.length());
			if (!imgName.endsWith(".jpg") && !imgName.endsWith(".png")) {
				imgName += ".png";
			}
			if (url == null || TextUtils.isEmpty(url)) {
				return;
			}
				imageUtil.loadImage(imgName, url, true,
						new ImageCallback() {
							@Override
							public void onStart(String imageUrl) {
								Log.d("TAG", "开始==" + imageUrl);
							}
							@Override
							public void onFailed(String imageUrl) {
								LoadingDialog.dismissDialog(dialog);
								Log.d("TAG", "失败==" + imageUrl);
							}
							@Override
							public void loadImage(Bitmap bitmap, String imageUrl) {
								// The dialog is dismissed by the first image that loads or fails.
								LoadingDialog.dismissDialog(dialog);
								Log.d("TAG", imageUrl);
								// Appends the bitmap once for each ADBean with a matching URL, so
								// a URL listed twice adds its image twice. Images are appended in
								// callback order, not array order.
								for (ADBean image : listADbeans) {
									if(imageUrl.equals(image.getImgUrl()))
				                    {
										tuWenDatas.add(bitmap);
				                    }
								}
								// Rebinds the list after each arrival, so it grows one image at a
								// time, and replaces whichever tab's adapter was showing.
								mTuWenList = (MyListView) findViewById(R.id.lst_baby_detail_tu_wen);
								mTuWenList.setDivider(null);
								Utility.setListViewHeightBasedOnChildren(mTuWenList);
								BabyDetailTuWenListAdapter tuWenAdapter = new BabyDetailTuWenListAdapter(BabyDetailActivity.this, tuWenDatas);
								mTuWenList.setAdapter(tuWenAdapter);
							}
						});
			}
			}
	}
	
}
