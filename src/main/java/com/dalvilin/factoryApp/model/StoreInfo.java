/*
 * Carries no extra data; all eight constructor values go directly to FundInfo.
 */
package com.dalvilin.factoryApp.model;

/**
 * 我的收藏列表的一行
 */
public class StoreInfo extends FundInfo {

	public StoreInfo(String goodName, String status, String type, String child,
			int progress, int goal, int money, int day) {
		super(goodName, status, type, child, progress, goal, money, day);
	}
}
