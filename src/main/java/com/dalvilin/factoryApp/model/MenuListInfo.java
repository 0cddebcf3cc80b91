/*
 * Identical to FundInfo in content; the constructor just forwards the eight values.
 */
package com.dalvilin.factoryApp.model;

/**
 * 商品列表的一行
 */
public class MenuListInfo extends FundInfo {

	public MenuListInfo(String goodName, String status, String type, String child,
			int progress, int goal, int money, int day) {
		super(goodName, status, type, child, progress, goal, money, day);
	}
}
