/*
 * Lets a new user pick an avatar from the gallery or take one with the camera, then shows the
 * decoded image in the icon view. Tapping the icon opens a bottom popup whose options call
 * selectPhoto or takePhoto. Each names a timestamped .jpg in the zubaImage folder of external
 * storage and keeps its file URI in a field that onActivityResult reads back later. Camera shots
 * take two round trips: TAKE_PHOTO_REQUEST_CODE with RESULT_OK launches the crop activity on the
 * same file, and CUT_PHOTO_REQUEST_CODE decodes that file. The finish button opens
 * MainBottomActivity with fragId 4 and closes this screen.
 */
package com.dalvilin.factoryApp.rigester;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.util.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description：选择头像
 */
public class SelectIconActivity extends Activity implements View.OnClickListener {

	private LinearLayout mLyBack;
	private ImageView mImgIcon;
	private RadioGroup mRdg;
	private TextView mBtnFinish;
	private RadioButton mRdbSexMan, mRdbSexWeman;

	/**
	 * Distinct request codes let onActivityResult tell which launch a result belongs to.
	 */
	public final static int SELECT_PHOTO_REQUEST_CODE = 1;
	public final static int CUT_PHOTO_REQUEST_CODE = 2;
	public final static int TAKE_PHOTO_REQUEST_CODE = 3;
	private String imgname;
	private Uri uri, takePhotoUri;
	private File picFile, takePhotoFile;

	private LayoutInflater inflater;
	private PopupWindow pop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_icon);

		inflater = LayoutInflater.from(this);

		initView();
	}

	private void initView() {
		mLyBack = (LinearLayout) findViewById(R.id.ly_select_icon_back);
		mLyBack.setOnClickListener(this);
		mImgIcon = (ImageView) findViewById(R.id.img_select_icon_icon);
		mImgIcon.setOnClickListener(this);

		mRdg = (RadioGroup) findViewById(R.id.rdg_select_icon);
		// The radio group only shows a toast with the checked button's label; this class keeps no
		// record of the choice.
		mRdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton rb = (RadioButton) findViewById(checkedId);
				Toast.makeText(SelectIconActivity.this, rb.getText().toString(), Toast.LENGTH_LONG).show();
			}
		});

		mBtnFinish = (TextView) findViewById(R.id.btn_Select_icon_finish);
		mBtnFinish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_select_icon_back :
			// Dismisses an open popup so it does not outlive the activity's window.
			if (pop != null) {
				pop.dismiss();
			}
			finish();
			break;
		case R.id.img_select_icon_icon :
			//选择照片或者拍照
			showPopwindow();
			break;
		case R.id.btn_Select_icon_finish :
			Intent intent = new Intent(SelectIconActivity.this, MainBottomActivity.class);
			intent.putExtra("fragId", 4);
			startActivity(intent);
			finish();
			break;
		}
	}

	/**
	 * 选择照片或者拍照
	 */
	private void showPopwindow() {
		// 利用layoutInflater获得View  
        View view = inflater.inflate(R.layout.popup_select_icon, null);  
          
        // A new PopupWindow is built on every tap and replaces the pop field, so pop always refers
        // to the latest one.
        pop = new PopupWindow(view, LayoutParams.MATCH_PARENT,  
                LayoutParams.WRAP_CONTENT);  
        
        TextView txtTakePhoto =(TextView) view.findViewById(R.id.txt_popup_take_photo);
        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each option closes the popup before launching its activity.
				pop.dismiss();
				takePhoto();
			}
		});
        TextView txtSelectPhoto =(TextView) view.findViewById(R.id.txt_popup_select_photo);
        txtSelectPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				selectPhoto();
			}
		});
        
		TextView textView = (TextView) view.findViewById(R.id.txt_cancel);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		
		// mImgIcon only supplies the window; Gravity.BOTTOM with zero offsets pins the popup to
		// the bottom edge.
		pop.showAtLocation(mImgIcon, Gravity.BOTTOM, 0, 0);	

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&pop!=null) {  
            pop.dismiss();  
        }  
        // Back dismisses the popup but is still passed on, so the default back handling runs as
        // well.
        return super.onKeyDown(keyCode, event);  
	}

	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Names are timestamps to the second, so two shots in the same second share one file name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String time = dateFormat.format(new Date(System.currentTimeMillis()));
		imgname = "img" + time + ".jpg";
		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zubaImage/";
		File dir = new File(filePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		takePhotoFile = new File(filePath, imgname);
		// Passing the file URI as EXTRA_OUTPUT makes the camera write the full image to
		// takePhotoFile; startPhotoZoom and the CUT case reuse this URI.
		takePhotoUri = Uri.fromFile(takePhotoFile);
		Log.d("uri", "" + takePhotoUri.getPath() + "00000000000");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
		startActivityForResult(intent, TAKE_PHOTO_REQUEST_CODE);
	}

	private void selectPhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String time = dateFormat.format(new Date(System.currentTimeMillis()));
		imgname = "img" + time + ".jpg";
		String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zubaImage/";
		File dir = new File(filePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		picFile = new File(filePath, imgname);
		uri = Uri.fromFile(picFile);
		// The crop extras ask for a 1:1 crop scaled to 200×200 written to uri; if the picker
		// ignores them, onActivityResult falls back to the returned data URI.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// //X方向上的比例  
		intent.putExtra("aspectY", 1);// // Y方向上的比例  
		intent.putExtra("outputX", 200); // //裁剪区的宽  
		intent.putExtra("outputY", 200); // //裁剪区的高  
		startActivityForResult(intent, SELECT_PHOTO_REQUEST_CODE);
	}

	private void startPhotoZoom() {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(takePhotoUri, "image/*"); // 调用Android中自带的剪切程序
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// //X方向上的比例  
		intent.putExtra("aspectY", 1);// // Y方向上的比例  
		intent.putExtra("outputX", 200); // //裁剪区的宽  
		intent.putExtra("outputY", 200); // //裁剪区的高  
		// Output is the input URI, so the cropped image replaces the captured photo in the same
		// file.
		intent.putExtra("output", takePhotoUri);
		startActivityForResult(intent, CUT_PHOTO_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 相册设置头像
		case SELECT_PHOTO_REQUEST_CODE :
			// Runs whatever the resultCode is: when the file at uri cannot be decoded and data
			// carries no URI, photo stays null and the icon is unchanged.
			Bitmap photo = null;
			if (uri != null) {
				photo = BitmapFactory.decodeFile(uri.getPath());
			}
			if (photo == null && data != null && data.getData() != null) { // 图库把图片放在返回的 data 里
				try {
					InputStream in = getContentResolver().openInputStream(data.getData());
					photo = BitmapFactory.decodeStream(in);
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (photo != null) {
				// The decoded bitmap is passed through BitmapUtil.toRoundBitmap before being set
				// on the icon.
				mImgIcon.setImageBitmap(BitmapUtil.getInstance().toRoundBitmap(photo));
			}
			break;
		case CUT_PHOTO_REQUEST_CODE :
			Bitmap takephoto = null;
			if (takePhotoUri != null) {
				// Reads the file that the crop activity wrote back over the captured photo.
				takephoto = BitmapFactory.decodeFile(takePhotoUri.getPath());
			}
			if (takephoto != null) {
				mImgIcon.setImageBitmap(BitmapUtil.getInstance().toRoundBitmap(takephoto));
			}
			break;
		case TAKE_PHOTO_REQUEST_CODE :
			if (resultCode == RESULT_OK) { // 取消拍照时没有照片可裁剪
				startPhotoZoom();
			}
			break;
		}
	}
}
