/*
 * Grid photo picker over the device's MediaStore images. onCreate loads the id and path of every
 * image, newest first, into photos. Clicks toggle entries in selected, and the adapter redraws
 * each cell's thumbnail and tick from those two lists. Finish returns selected as a parcelable
 * list extra.
 */
package com.dalvilin.factoryApp.discuss.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvilin.factoryApp.R;

import java.util.ArrayList;

/**
 * 相册：以网格列出手机里的图片，可勾选多张；“完成”以"fileNames"返回所选图片，“取消”不返回。
 */
public class PhotoAlbumActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ArrayList<Item> photos = new ArrayList<Item>();
	private ArrayList<Item> selected = new ArrayList<Item>();
	private PhotoAdapter adapter = new PhotoAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_album);
		// The projection order fixes the column indexes used below: 0 is _ID and 1 is DATA.
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor just leaves the grid empty.
		if (c != null) {
			while (c.moveToNext()) {
				photos.add(new Item(c.getLong(0), c.getString(1)));
			}
			c.close();
		}
		GridView grid = (GridView) findViewById(R.id.album_gridview);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		findViewById(R.id.cancelBtn).setOnClickListener(this);
		findViewById(R.id.finishBtn).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Item item = photos.get(position);
		// remove returns true when the item was already chosen, so one call both tests and
		// unselects. Otherwise the item is added, which keeps the selection in click order.
		// Matching is by identity, which works because these are the same objects held in photos.
		if (!selected.remove(item)) {
			selected.add(item);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtn:
			// No result is set, so the caller sees RESULT_CANCELED with no data.
			finish();
			break;
		case R.id.finishBtn:
			Intent data = new Intent();
			data.putParcelableArrayListExtra("fileNames", selected);
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}

	private class PhotoAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.list_album_gridview_item, parent, false);
			}
			// The thumbnail is fetched synchronously by media id for every cell drawn, and the
			// tick shows whether the item is in selected.
			Item item = photos.get(position);
			((ImageView) convertView.findViewById(R.id.photo_img_view)).setImageBitmap(MediaStore.Images.Thumbnails
					.getThumbnail(getContentResolver(), item.getPhotoID(), MediaStore.Images.Thumbnails.MICRO_KIND, null));
			((ImageView) convertView.findViewById(R.id.photo_select)).setImageResource(selected.contains(item)
					? R.mipmap.image_selected_icon : R.mipmap.image_unselected_icon);
			return convertView;
		}
	}
}
