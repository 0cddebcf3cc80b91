/*
 * Pages through an array of image URLs, one page per URL, loading each with Universal Image
 * Loader. instantiateItem inflates a layout holding an ImageView and a loading spinner, asks the
 * loader to display the URL into that ImageView, and on success copies the decoded bitmap into a
 * new PhotoView. The PhotoView is what gets added to the pager and returned as the page key, so
 * isViewFromObject and destroyItem both act on it.
 */
package com.dalvilin.factoryApp.babyDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.discuss.photo.PhotoView;

import java.util.HashMap;
import java.util.Map;

public class ImagePagerAdapter extends PagerAdapter {

	private Context mContext;
	private String[] images; 
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private LayoutInflater inflater;
	private Map<String,Bitmap> cacheBitmap = new HashMap<String, Bitmap>();

	public ImagePagerAdapter(Context mContext,String[] images,ImageLoader imageLoader, DisplayImageOptions options) {
		this.mContext = mContext;
		this.images = images;
		this.imageLoader = imageLoader;
		this.options = options;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// The page count equals the URL count, so images must be non-null.
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
		final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.images);
		final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
		final PhotoView photoView = new PhotoView(view.getContext());

		imageLoader.displayImage(images[position], imageView, options,new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				spinner.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
				String message = null;
				// Each loader failure type maps to a short English message that is shown in a
				// toast.
				switch (failReason.getType()) {
				case IO_ERROR:
					message = "Input/Output error";
					break;
				case DECODING_ERROR:
					message = "Image can't be decoded";
					break;
				case NETWORK_DENIED:
					message = "Downloads are denied";
					break;
				case OUT_OF_MEMORY:
					message = "Out Of Memory error";
					break;
				case UNKNOWN:
					message = "Unknown error";
					break;
				default:
					break;
				}
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				spinner.setVisibility(View.GONE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				spinner.setVisibility(View.GONE);
				// The PhotoView gets the bitmap only after loading completes, so it stays blank
				// while loading and after a failure.
				photoView.setImageBitmap(loadedImage);
			}
		});

		// Adding the PhotoView at full width and height makes it the whole visible content of this
		// page.
		view.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so a view matches only its own key.
		return view.equals(object);
	}

}
