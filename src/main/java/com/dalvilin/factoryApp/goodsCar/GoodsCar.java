/*
 * Holds one cart entry as mutable fields with getters and setters. totalPrice and itemTotalNum are
 * stored as given; nothing here computes them from num and price.
 */
package com.dalvilin.factoryApp.goodsCar;

/**
 * 购物车中的一件商品。equals/hashCode 保持对象本身（不按字段比较）：内容相同的几件商品
 * 在 GlobalContent.viewMap 中各占一项，删除时也只删掉选中的那一件。
 */
public class GoodsCar {

	private String name;
	private String title;
	private int num;
	private double price;
	private int itemTotalNum;
	private double totalPrice;
	/**
	 * Defaults to false, so a new entry starts with check unset until setCheck is called.
	 */
	private boolean check;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setItemTotalNum(int itemTotalNum) {
		this.itemTotalNum = itemTotalNum;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
