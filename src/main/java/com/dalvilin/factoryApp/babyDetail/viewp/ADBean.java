/*
 * Carousel entry read by TuTu: a null imgUrl means the local drawable in imgPath is shown;
 * otherwise the URL is loaded.
 */
package com.dalvilin.factoryApp.babyDetail.viewp;

/**
 * 轮播图的一项：本地图片（imgPath，drawable id）或网络图片（imgUrl）。
 */
public class ADBean {
	private String id;
	private int imgPath;
	private String imgUrl;

	public void setId(String id) {
		this.id = id;
	}

	public int getImgPath() {
		return imgPath;
	}

	public void setImgPath(int imgPath) {
		this.imgPath = imgPath;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
