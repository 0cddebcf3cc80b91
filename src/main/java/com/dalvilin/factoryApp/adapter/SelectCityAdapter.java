/*
 * Reuses the province rows unchanged: one string per row from the same array-backed data.
 */
package com.dalvilin.factoryApp.adapter;

import android.content.Context;

/**
 * 选择省、市、区的列表：与 SelectProvinceAdapter 相同，每行显示一个字符串
 */
public class SelectCityAdapter extends SelectProvinceAdapter {

	public SelectCityAdapter(Context context, String[] data) {
		super(context, data);
	}
}
