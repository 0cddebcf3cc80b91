/*
 * No own state: the constructor hands every argument unchanged to FundInfo.
 */
package com.dalvilin.factoryApp.model;

/**
 * 已成功的众筹列表的一行
 */
public class FullInfo extends FundInfo {

	public FullInfo(String goodName, String status, String type, String child,
			int progress, int goal, int money, int day) {
		super(goodName, status, type, child, progress, goal, money, day);
	}
}
