/*
 * Same data as FundInfo; the constructor only forwards its eight arguments unchanged.
 */
package com.dalvilin.factoryApp.model;

/**
 * 我发起的项目列表的一行
 */
public class CreateInfo extends FundInfo {

	public CreateInfo(String goodName, String status, String type, String child,
			int progress, int goal, int money, int day) {
		super(goodName, status, type, child, progress, goal, money, day);
	}
}
