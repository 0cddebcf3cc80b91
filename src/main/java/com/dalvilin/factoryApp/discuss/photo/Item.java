/*
 * Photo record passed between screens through a Parcel. It writes the id and then the path, and
 * CREATOR reads them back in that order.
 */
package com.dalvilin.factoryApp.discuss.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张照片：相册里的 id（拍照得到的为 0）和文件路径，可放进 Intent 传递。
 */
public class Item implements Parcelable {
	/**
	 * Equality is identity, since equals is not overridden. Two Items with the same id and path
	 * are different objects to a list.
	 */
	private long photoID;
	private String photoPath;

	public Item() {
	}

	public Item(long photoID, String photoPath) {
		this.photoID = photoID;
		this.photoPath = photoPath;
	}

	public long getPhotoID() {
		return photoID;
	}

	public void setPhotoID(long photoID) {
		this.photoID = photoID;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(photoID);
		dest.writeString(photoPath);
	}

	public static final Creator<Item> CREATOR = new Creator<Item>() {
		@Override
		public Item createFromParcel(Parcel source) {
			// Reads must follow the order in writeToParcel, long first and then string; reordering
			// either side would mix up the fields.
			return new Item(source.readLong(), source.readString());
		}

		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
}
