/*
 * Plain data holder for one menu entry with four strings (id, splbmc, kcbh and imgUrl), which are
 * read and replaced through getters and setters.
 */
package com.dalvilin.factoryApp.model;

public class HomeMenu {

	private String id;
	private String splbmc;
	private String kcbh;
	private String imgUrl;

	public HomeMenu(String id, String splbmc, String kcbh, String imgUrl) {
		super();
		this.id = id;
		this.splbmc = splbmc;
		this.kcbh = kcbh;
		this.imgUrl = imgUrl;
	}
	/**
	 * Leaves all four fields null until the setters are called.
	 */
	public HomeMenu() {
		super();
	
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSplbmc() {
		return splbmc;
	}

	public void setSplbmc(String splbmc) {
		this.splbmc = splbmc;
	}

	public String getKcbh() {
		return kcbh;
	}

	public void setKcbh(String kcbh) {
		this.kcbh = kcbh;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
