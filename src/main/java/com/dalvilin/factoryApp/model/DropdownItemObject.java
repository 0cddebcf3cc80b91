/*
 * Plain public-field record; DropdownListView shows each item's text and marks one item by its
 * list index.
 */
package com.dalvilin.factoryApp.model;

/**
 * 下拉筛选的一项：显示文字、编号和所属筛选的名称。
 */
public class DropdownItemObject {
	public String text;
	public int id;
	public String value;

	public DropdownItemObject(String text, int id, String value) {
		this.text = text;
		this.id = id;
		this.value = value;
	}
}
