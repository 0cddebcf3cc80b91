/*
 * Plain holder for one comment's avatar, user name, text and picture list. The four-argument
 * constructor fills all of them; the no-argument one leaves them null for the setters.
 */
package com.dalvilin.factoryApp.discuss;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * 一条评论：头像、用户名、评论内容、评论图片（可为 null）
 */
public class Discuss {

	private Bitmap icon;
	private String name;
	private String discuss;
	/**
	 * Stored by reference, so getBitmaps returns the caller's own list.
	 */
	private ArrayList<Bitmap> bitmaps;

	public Discuss() {
	}

	public Discuss(Bitmap icon, String name, String discuss, ArrayList<Bitmap> bitmaps) {
		this.icon = icon;
		this.name = name;
		this.discuss = discuss;
		this.bitmaps = bitmaps;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDiscuss() {
		return discuss;
	}

	public void setDiscuss(String discuss) {
		this.discuss = discuss;
	}

	public ArrayList<Bitmap> getBitmaps() {
		return bitmaps;
	}

	public void setBitmaps(ArrayList<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}
}
