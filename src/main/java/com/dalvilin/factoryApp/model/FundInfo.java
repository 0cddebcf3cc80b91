/*
 * Row data shared by several list-row subclasses. The constructor sets eight fields once and only
 * getters follow, so a row never changes after it is built. Subclasses add no fields and only
 * forward their constructor arguments.
 */
package com.dalvilin.factoryApp.model;

/**
 * 众筹商品行的公共数据：ChouInfo、StoreInfo、FullInfo、CreateInfo、MenuListInfo 共用。
 * 没有图标名时 getIconName() 为 null，适配器显示默认图 yao3。
 */
public class FundInfo {

	private String iconName;
	private String goodName;	//商品名
	private String status;		//状态，如"筹款中"
	private String type;		//分类
	private String child;		//子类
	/**
	 * Stored as passed in, not computed here from money and goal.
	 */
	private int progress;		//进度（百分比）
	private int goal;			//目标金额
	private int money;			//已筹金额
	/**
	 * Kept as a plain int with no lower bound applied.
	 */
	private int day;			//剩余天数

	public FundInfo(String goodName, String status, String type, String child,
			int progress, int goal, int money, int day) {
		this.goodName = goodName;
		this.status = status;
		this.type = type;
		this.child = child;
		this.progress = progress;
		this.goal = goal;
		this.money = money;
		this.day = day;
	}

	public String getIconName() {
		return iconName;
	}

	public String getGoodName() {
		return goodName;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public String getChild() {
		return child;
	}

	public int getProgress() {
		return progress;
	}

	public int getGoal() {
		return goal;
	}

	public int getMoney() {
		return money;
	}

	public int getDay() {
		return day;
	}
}
