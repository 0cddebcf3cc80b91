/*
 * Shows a list of replies, with an input area and a photo picker that open and close on taps on
 * the plus button, the input box, the reply bar, any other view, or the back key. A reply is
 * appended to datas and pushed to DiscussListAdapter through setData. Photo replies arrive through
 * onActivityResult, either as the camera file that takePhoto prepared or as items picked in
 * PhotoAlbumActivity. Each photo reply is also stored in photos with its source files, so a tap on
 * one of its thumbnails opens ViewPagerDeleteActivity at that image. takePhoto must run before the
 * camera result arrives, because it fills photoUri and photoList.
 */
package com.dalvilin.factoryApp.discuss;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.discuss.photo.Item;
import com.dalvilin.factoryApp.discuss.photo.PhotoAlbumActivity;
import com.dalvilin.factoryApp.discuss.photo.photoviewerinterface.ViewPagerDeleteActivity;
import com.dalvilin.factoryApp.util.BitmapUtil;
import com.dalvilin.factoryApp.util.PictureManageUtil;
import com.dalvilin.factoryApp.view.PullToRefreshView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 问题讨论
 *
 */
public class DiscussActivity extends Activity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, RadioGroup.OnCheckedChangeListener
{
	private TextView mTxtTitle;
	private LinearLayout mLyDiscussBack;
	private LinearLayout mLyCollect;

	private LinearLayout mLyDiscuss;
	private RadioGroup mRdg;
	private RadioButton mRdbAll;
	private RadioButton mRdbHaveIcon;
	private TextView mTxtCollectText;
	private ImageView mImgCollect;
	private PullToRefreshView mPullTORefresh;
	private ListView mList;
	private DiscussListAdapter adapter;
	private ArrayList<Discuss> datas;
	private LinearLayout mLyEdt;
	private LinearLayout mRlyTalk;
	private Button mBtnDiscuss;
	private EditText mEdtTalk;
	private ImageView mImgSelectIcon;
	private LinearLayout mLyCollectDiscuss;
	private LinearLayout mLySelectBit;
	private LinearLayout mLySelectFromTuKu;
	private LinearLayout mLySelectFromTackPhoto;
	private String content;

	/**
	 * Bitmaps for the next reply. Both result paths build a fresh list here and set the field back
	 * to null once the reply is added.
	 */
	private ArrayList<Bitmap> datasIcon;
	private int page;
	private File takePhotoFile;
	public static final int TAKE_PHOTO_REQUEST_CODE = 1;
	private String imgname;
	/**
	 * Set by takePhoto to the file the camera is asked to write, and read back when the capture
	 * result arrives.
	 */
	private Uri photoUri;
	/**
	 * Request code for PhotoAlbumActivity. The result switch uses it to tell that result apart
	 * from TAKE_PHOTO_REQUEST_CODE (1).
	 */
	private final int PHOTO_PICKED_WITH_DATA = 3;
	/**
	 * The file of the pending capture: takePhoto replaces the list with a one-item list for it.
	 */
	private ArrayList<Item> photoList = new ArrayList<Item>();
	// 每条评论的图片文件，点击评论图片时交给大图浏览
	private HashMap<Discuss, ArrayList<Item>> photos = new HashMap<Discuss, ArrayList<Item>>();
	private int pages = 20;
	private LinearLayout mLyDiscussRoot;
	private Uri uri;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss);
		// initData must run before initView, because the list adapter is built over datas.
		initData();
		initView();
		// 设置软键盘弹出时，屏幕挤压的方式
		setSoftAdjustScreen();
	}

	// 初始化数据
	private void initData()
	{
		datas = new ArrayList<Discuss>();
		// Runs once, seeding the list with one sample reply whose image list is empty.
		for (int i = 0; i < 1; i++)
		{
			Discuss discuss = new Discuss();
			discuss.setName("jz******888");
			discuss.setDiscuss("宝贝很棒啊，跟描述的一模一样，快递也很给力，很愉快的一次购物，下次还会再买哦");
			datasIcon = new ArrayList<Bitmap>();
			discuss.setBitmaps(datasIcon);
			datas.add(discuss);
		}
	}

	// 初始化控件
	private void initView()
	{
		mLyDiscussBack = (LinearLayout) findViewById(R.id.ly_discuss_back);
		mLyDiscussBack.setOnClickListener(this);
		mTxtTitle = (TextView) findViewById(R.id.txt_discuss_title);
		mLyCollect = (LinearLayout) findViewById(R.id.ly_discuss_collect);
		mLyCollect.setOnClickListener(this);
		mLyDiscuss = (LinearLayout) findViewById(R.id.ly_discuss_discuss);
		mLyDiscuss.setOnClickListener(this);
		mRdg = (RadioGroup) findViewById(R.id.rdg_discuss_group);
		mRdg.setOnCheckedChangeListener(this);
		mRdbAll = (RadioButton) findViewById(R.id.rdb_discuss_all);
		mRdbHaveIcon = (RadioButton) findViewById(R.id.rdb_discuss_have_icon);
		mTxtCollectText = (TextView) findViewById(R.id.txt_discuss_collect_text);
		mImgCollect = (ImageView) findViewById(R.id.img_discuss_discuss_icon);
		mPullTORefresh = (PullToRefreshView) findViewById(R.id.pull_to_load_discuss);
		mPullTORefresh.setOnFooterRefreshListener(this);
		mPullTORefresh.setOnHeaderRefreshListener(this);
		mList = (ListView) findViewById(R.id.list_discuss);
		adapter = new DiscussListAdapter(this, datas);
		mList.setAdapter(adapter);
		adapter.setOnItemClickListener(new DiscussListAdapter.OnItemClickListener()
		{

			@Override
			public void onGridItemClick(Discuss discuss, int position)
			{
				Intent it = new Intent(DiscussActivity.this, ViewPagerDeleteActivity.class);
				// The tapped reply's own files, opened at the tapped photo.
				it.putParcelableArrayListExtra("files", photos.get(discuss));
				it.putExtra("currentIndex", position);
				startActivity(it);
			}
		});
		mLyEdt = (LinearLayout) findViewById(R.id.ly_discuss_edt_img_hui_fu);
		mRlyTalk = (LinearLayout) findViewById(R.id.rl_huifu_talk);
		// 回复问题
		mBtnDiscuss = (Button) findViewById(R.id.bt_wenti_huifu);
		mBtnDiscuss.setOnClickListener(this);
		// 输入框
		mEdtTalk = (EditText) findViewById(R.id.et_wenti_woshuo);
		// Gaining focus opens the input bar without the picker row. Losing focus keeps the bar,
		// hides the keyboard and shows the picker row.
		mEdtTalk.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					mLyEdt.setVisibility(View.VISIBLE);
					mRlyTalk.setVisibility(View.VISIBLE);
					mLyCollectDiscuss.setVisibility(View.GONE);
					mLySelectBit.setVisibility(View.GONE);
				}
				else
				{
					// 隐藏软键盘
					hideSoftKeyboard(DiscussActivity.this);
					mRlyTalk.setVisibility(View.VISIBLE);
					mLyEdt.setVisibility(View.VISIBLE);
					mLySelectBit.setVisibility(View.VISIBLE);
					mLyCollectDiscuss.setVisibility(View.GONE);
				}
			}
		});
		mEdtTalk.setOnClickListener(this);
		// 回复加号按钮
		mImgSelectIcon = (ImageView) findViewById(R.id.img_discuss_select_icon);
		mImgSelectIcon.setOnClickListener(this);
		// A long press does the same as a plain click on the plus button. It returns true so that
		// no click follows it.
		mImgSelectIcon.setOnLongClickListener(new View.OnLongClickListener()
		{

			@Override
			public boolean onLongClick(View v)
			{
				mRlyTalk.setVisibility(View.VISIBLE);
				mLyEdt.setVisibility(View.VISIBLE);
				mLySelectBit.setVisibility(View.VISIBLE);
				mLyCollectDiscuss.setVisibility(View.GONE);
				// 隐藏软键盘
				hideSoftKeyboard(DiscussActivity.this);
				return true;
			}
		});
		mLyCollectDiscuss = (LinearLayout) findViewById(R.id.ly_discuss_collect_discuss);
		mLySelectBit = (LinearLayout) findViewById(R.id.ly_discuss_select_icon);
		// 从图库选择照片
		mLySelectFromTuKu = (LinearLayout) findViewById(R.id.ly_discuss_select_icon_from_tu_ku);
		mLySelectFromTuKu.setOnClickListener(this);
		// 拍照选择照片
		mLySelectFromTackPhoto = (LinearLayout) findViewById(R.id.ly_discuss_select_from_tack_photo);
		mLySelectFromTackPhoto.setOnClickListener(this);
	}

	// 设置软键盘弹出时，屏幕挤压的方式
	private void setSoftAdjustScreen()
	{
		mLyDiscussRoot = (LinearLayout) findViewById(R.id.ll_pinglun_root);
		setupUI(mLyDiscussRoot);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 返回按钮
			case R.id.ly_discuss_back:
				finish();
				break;
			// 加号按钮
			case R.id.img_discuss_select_icon:
				mLyCollectDiscuss.setVisibility(View.GONE);
				mRlyTalk.setVisibility(View.VISIBLE);
				mLySelectBit.setVisibility(View.VISIBLE);
				mLyEdt.setVisibility(View.VISIBLE);
				// 隐藏软键盘
				hideSoftKeyboard(this);
				break;
			// 输入框
			case R.id.et_wenti_woshuo:
				mRlyTalk.setVisibility(View.VISIBLE);
				mLyEdt.setVisibility(View.VISIBLE);
				mLySelectBit.setVisibility(View.GONE);
				mLyCollectDiscuss.setVisibility(View.GONE);
				break;
			// 回复问题讨论按钮
			case R.id.bt_wenti_huifu:
				// Text that is empty or only spaces is rejected with a toast. In both cases the
				// box is cleared and its hint reset afterwards.
				content = mEdtTalk.getText().toString().trim();
				Log.d("%%%%F", "^^^^^^^^^^^^^^^^^^^^^^^^" + content);
				if (content == null || "".equals(content))
				{
					Toast.makeText(this, "请输入信息后发送", Toast.LENGTH_LONG).show();
				}
				else
				{
					// 添加评论内容至列表
					datas.add(new Discuss(null, "jz##########", content, datasIcon));
					adapter.setData(datas);
					mLyEdt.setVisibility(View.GONE);
					mRlyTalk.setVisibility(View.GONE);
					mLySelectBit.setVisibility(View.GONE);
					mLyCollectDiscuss.setVisibility(View.VISIBLE);
					// 隐藏软键盘
					hideSoftKeyboard(this);
				}
				mEdtTalk.setText("");
				mEdtTalk.setHint("我来说几句");
				break;
			// 从照片库选择照片按钮
			case R.id.ly_discuss_select_icon_from_tu_ku:
				doPickPhotoFromGallery();
				break;
			// 拍照选择照片按钮
			case R.id.ly_discuss_select_from_tack_photo:
				takePhoto();
				break;
			// The reply bar opens the input area and moves focus into the text box.
			case R.id.ly_discuss_discuss:
				mRlyTalk.setVisibility(View.VISIBLE);
				mLyEdt.setVisibility(View.VISIBLE);
				mLySelectBit.setVisibility(View.GONE);
				mLyCollectDiscuss.setVisibility(View.GONE);
				mEdtTalk.setFocusableInTouchMode(true);
				mEdtTalk.requestFocus();
				InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// Toggles the soft keyboard, which opens it when it was hidden. The case then
				// falls through to default, which only breaks.
				im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			default:
				break;
		}
	}

	// 从系统图库选择照片
	@SuppressWarnings("deprecation")
	protected void doPickPhotoFromGallery()
	{
		try
		{

			// The spinner is dismissed by a timer one second later, whatever the album does; it is
			// not tied to the result.
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("数据加载中...");
			dialog.setIndeterminate(false);
			dialog.show();
			Window window = dialog.getWindow();
			window.getDecorView();
			new Handler().postDelayed(new Runnable()
				{

					@Override
					public void run()
					{
						dialog.dismiss();
					}
				}, 1000);

			// All input panels are hidden before the album opens.
			mRlyTalk.setVisibility(View.GONE);
			mLyEdt.setVisibility(View.GONE);
			mLySelectBit.setVisibility(View.GONE);
			mLyCollectDiscuss.setVisibility(View.GONE);
			Intent intent = new Intent(this, PhotoAlbumActivity.class);
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
		}
		catch (ActivityNotFoundException e)
		{
			// Reached when PhotoAlbumActivity can't be started. The toast is the only outcome, and
			// the panels stay hidden.
			Toast.makeText(this, "图库中找不到照片", Toast.LENGTH_LONG).show();
		}
	}

	// 从相机拍照
	private void takePhoto()
	{
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));
		// The name is "img", then the time to the second in the pattern above, then ".jpg", so two
		// captures started in the same second share one file name.
		imgname = "img" + date + ".jpg";
		// Photos go to a zubaImage folder on external storage, which is created on first use.
		String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zubaImage/";
		// 创建路径
		File storagePath = new File(path);
		if (!storagePath.exists())
			storagePath.mkdirs();
		// 设置图片路径和名字
		takePhotoFile = new File(path, imgname);
		Item item = new Item();
		item.setPhotoPath(takePhotoFile.getAbsolutePath());
		// A new list rather than clear(), because photos still holds the previous capture's list
		// for that earlier reply.
		photoList = new ArrayList<Item>();
		photoList.add(item);
		photoUri = Uri.fromFile(takePhotoFile);
		Log.d("uri", photoUri.getPath() + "00000000000");
		// 指定Uri
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK are dropped, leaving datas, photos and the input text as
		// they were.
		if (resultCode == RESULT_OK)
		{
			switch (requestCode)
			{
				// 相机拍照
				case TAKE_PHOTO_REQUEST_CODE:
					// photoUri stays null until takePhoto has run in this activity instance.
					if (photoUri != null)
					{
						// Decodes the image the camera wrote at a reduced size for the reply's grid.
						Bitmap bitmap = BitmapUtil.getInstance().decodeFile(photoUri.getPath(), 300);
						datasIcon = new ArrayList<Bitmap>();
						datasIcon.add(bitmap);

						// Typed text becomes the reply text. With an empty box the reply gets a
						// placeholder name and the text 图片.
						content = mEdtTalk.getText().toString().trim();
						if (content != null && !"".equals(content))
						{
							// 添加评论内容至列表
							datas.add(new Discuss(null, "jz##########", content, datasIcon));
						}
						else
						{
							datas.add(new Discuss(null, "ttttttttt", "图片", datasIcon));
						}

						adapter.setData(datas);
						// The reply just appended is the last element of datas, so it is mapped to
						// photoList, the one-item list holding the captured file.
						photos.put(datas.get(datas.size() - 1), photoList);
					}
					// Reset so the next capture or pick builds its own list. This line also runs
					// when photoUri was null.
					datasIcon = null;
					mEdtTalk.setText("");
					mEdtTalk.setHint("我来说几句");
					break;
				// 从图库
				case PHOTO_PICKED_WITH_DATA:
					ArrayList<Item> tempFiles = new ArrayList<Item>();
					if (data != null)
					{
						// PhotoAlbumActivity returns the picked items under "fileNames". A null
						// list adds no reply and leaves the text box as it was.
						tempFiles = data.getParcelableArrayListExtra("fileNames");
						Log.e("test", "被选中的照片" + tempFiles);
						if (tempFiles != null)
						{
							Log.d("#####", "*****************************" + tempFiles.size());
							datasIcon = new ArrayList<Bitmap>();
							Bitmap bitmap;
							for (int i = 0; i < tempFiles.size(); i++)
							{
								// Each item's thumbnail (MICRO_KIND) is looked up by its media ID,
								// then rotated by the degrees PictureManageUtil reads for the
								// item's file path.
								bitmap = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(), tempFiles.get(i).getPhotoID(),
										MediaStore.Images.Thumbnails.MICRO_KIND, null);
								int degree = PictureManageUtil.getCameraPhotoOrientation(tempFiles.get(i).getPhotoPath());

								bitmap = PictureManageUtil.rotateBitmap(bitmap, degree);
								datasIcon.add(bitmap);
							}
							content = mEdtTalk.getText().toString().trim();
							Log.d("%%%%F", "^^^^^^^^^^^^^^^^^^^^^^^^" + content);
							if (content != null && !"".equals(content))
							{
								// 添加评论内容至列表
								datas.add(new Discuss(null, "jz##########", content, datasIcon));
								adapter.setData(datas);
							}
							else
							{
								datas.add(new Discuss(null, "ttttttttt", "图片", datasIcon));
								adapter.setData(datas);
							}
							// The picked items are stored in the same order their thumbnails were
							// built, so grid position i and viewer index i refer to the same item.
							photos.put(datas.get(datas.size() - 1), tempFiles);
							datasIcon = null;
							mEdtTalk.setText("");
							mEdtTalk.setHint("我来说几句");
						}
					}
					break;

				default:
					break;
			}
		}
	}

	// 用户按下返回键时，先隐藏软键盘和输入区域
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		// Only the first back event while the input area is open is consumed. It collapses the
		// input area and keeps the activity open. Other back presses, repeats from a held key and
		// all other keys go to super, after the input box is hidden if it was showing.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && mRlyTalk.getVisibility() == View.VISIBLE)
		{
			hideSoftKeyboard(DiscussActivity.this);
			mRlyTalk.setVisibility(View.GONE);
			mLyEdt.setVisibility(View.GONE);
			mLySelectBit.setVisibility(View.GONE);
			mLyCollectDiscuss.setVisibility(View.VISIBLE);
			Log.d("111DDD", "&&&&&&&&&&&&&&&&&&&&&&&&&" + mLyEdt.getVisibility());
			ret = true;
		}
		else
		{
			if (mLyEdt.getVisibility() == View.VISIBLE)
			{
				mRlyTalk.setVisibility(View.GONE);
				mLyEdt.setVisibility(View.GONE);
			}
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	// 隐藏键盘
	public static void hideSoftKeyboard(Activity activity)
	{
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Without a focused view there is no window token to pass, so nothing is hidden in that
		// case.
		if (inputMethodManager != null && activity.getCurrentFocus() != null)
		{
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	// 点击编辑框以外区域，隐藏键盘
	public void setupUI(View view)
	{
		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText))
		{
			// Every view in the tree except the EditText collapses the input panels on touch, so
			// touches inside the text box leave the panels open.
			view.setOnTouchListener(new View.OnTouchListener()
				{

					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						mRlyTalk.setVisibility(View.GONE);
						mLyEdt.setVisibility(View.GONE);
						mLySelectBit.setVisibility(View.GONE);
						mLyCollectDiscuss.setVisibility(View.VISIBLE);
						hideSoftKeyboard(DiscussActivity.this);
						// Returning false lets the touch go on to the view's own handling. A tap
						// on the plus button or the reply bar therefore collapses the panels
						// first, and then that view's click handler opens them again.
						return false;
					}

				});
		}
		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupUI(innerView);
			}
		}
	}

	/**
	 * 上刷新
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		// After one second the footer spinner is closed and page is counted up; no items are
		// loaded here.
		mPullTORefresh.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					Log.d("foot", "**************888");
					page++;
					mPullTORefresh.onFooterRefreshComplete();
				}
			}, 1000);

	}

	/**
	 * 下刷新
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// The header refresh only closes its spinner, after one second.
		mPullTORefresh.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					mPullTORefresh.onHeaderRefreshComplete();
				}
			}, 1000);
	}

	/**
	 * radiogroup事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Only the two buttons' colors and backgrounds are swapped; the list is not filtered here.
		switch (checkedId)
		{
			case R.id.rdb_discuss_all:
				mRdbAll.setTextColor(Color.WHITE);
				mRdbAll.setBackgroundResource(R.drawable.discuss_bg);
				mRdbHaveIcon.setTextColor(this.getResources().getColor(R.color.black_grey));
				mRdbHaveIcon.setBackgroundResource(R.drawable.discuss_two_bg);
				break;
			// 只看有图
			case R.id.rdb_discuss_have_icon:
				mRdbHaveIcon.setTextColor(this.getResources().getColor(R.color.white));
				mRdbHaveIcon.setBackgroundResource(R.drawable.discuss_bg);
				mRdbAll.setTextColor(this.getResources().getColor(R.color.black_grey));
				mRdbAll.setBackgroundResource(R.drawable.discuss_two_bg);
				break;

			default:
				break;
		}
	}
}
