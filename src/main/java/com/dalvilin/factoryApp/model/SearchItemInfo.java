/*
 * Read-only search row whose constructor takes only the name, progress percentage and goal; no
 * setters follow, so these values never change after construction.
 */
package com.dalvilin.factoryApp.model;

/**
 * 搜索结果（众筹商品）的一行：商品名、进度（百分比）、目标金额
 */
public class SearchItemInfo {

	private String iconName;
	private String goodName;
	private int progress;
	private int goal;

	public SearchItemInfo(String goodName, int progress, int goal) {
		this.goodName = goodName;
		this.progress = progress;
		this.goal = goal;
	}

	public String getIconName() {
		return iconName;
	}

	public String getGoodName() {
		return goodName;
	}

	public int getProgress() {
		return progress;
	}

	public int getGoal() {
		return goal;
	}
}
