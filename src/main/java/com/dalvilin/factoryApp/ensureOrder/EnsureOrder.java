/*
 * Holds one confirm-order line in plain getters and setters. No field is derived from another, so
 * itemTotalPrice is whatever the caller sets, not num times price.
 */
package com.dalvilin.factoryApp.ensureOrder;

/**
 * 确认订单中的一件商品：名称、数量、单价、小计
 */
public class EnsureOrder {

	private String name;
	private int num;
	private double price;
	private double itemTotalPrice;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public double getItemTotalPrice() {
		return itemTotalPrice;
	}

	public void setItemTotalPrice(double itemTotalPrice) {
		this.itemTotalPrice = itemTotalPrice;
	}
}
