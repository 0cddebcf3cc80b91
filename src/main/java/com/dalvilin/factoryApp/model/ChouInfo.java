/*
 * Adds nothing to FundInfo; the constructor passes all eight values straight through.
 */
package com.dalvilin.factoryApp.model;

/**
 * 我的众筹列表的一行
 */
public class ChouInfo extends FundInfo {

	public ChouInfo(String goodName, String status, String type, String child,
			int progress, int goal, int money, int day) {
		super(goodName, status, type, child, progress, goal, money, day);
	}
}
