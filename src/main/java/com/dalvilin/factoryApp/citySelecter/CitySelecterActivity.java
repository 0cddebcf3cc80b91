/*
 * Lets the user pick a city from every province's string array, filtered as they type. onCreate
 * flattens the arrays into allCitys and copies them into showCitys, the list the ArrayAdapter
 * reads. afterTextChanged rebuilds showCitys from allCitys and notifies the adapter. A click
 * stores the chosen name in AppContext.currentCity and finishes.
 */
package com.dalvilin.factoryApp.citySelecter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.user.setting.ClearMemary.AppContext;
import com.dalvilin.factoryApp.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择：列出各省的城市，输入框按名称过滤，点选后写入AppContext.currentCity并关闭，
 * 首页在onResume中显示该城市。
 */
public class CitySelecterActivity extends Activity implements TextWatcher, AdapterView.OnItemClickListener {

	// 与province_item的省份顺序一致
	private static final int[] CITY_ARRAYS = { R.array.shanxi2_province_item, R.array.beijin_province_item,
			R.array.tianjin_province_item, R.array.heibei_province_item, R.array.shanxi1_province_item,
			R.array.neimenggu_province_item, R.array.liaoning_province_item, R.array.jilin_province_item,
			R.array.heilongjiang_province_item, R.array.shanghai_province_item, R.array.jiangsu_province_item,
			R.array.zhejiang_province_item, R.array.anhui_province_item, R.array.fujian_province_item,
			R.array.jiangxi_province_item, R.array.shandong_province_item, R.array.henan_province_item,
			R.array.hubei_province_item, R.array.hunan_province_item, R.array.guangdong_province_item,
			R.array.guangxi_province_item, R.array.hainan_province_item, R.array.chongqing_province_item,
			R.array.sichuan_province_item, R.array.guizhou_province_item, R.array.yunnan_province_item,
			R.array.xizang_province_item, R.array.gansu_province_item, R.array.qinghai_province_item,
			R.array.linxia_province_item, R.array.xinjiang_province_item, R.array.hongkong_province_item,
			R.array.aomen_province_item, R.array.taiwan_province_item };

	/**
	 * The full list in CITY_ARRAYS order; a name that appears in two arrays appears twice.
	 */
	private List<String> allCitys = new ArrayList<String>();
	/**
	 * The same list object the adapter reads, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<String> showCitys = new ArrayList<String>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		Resources res = getResources();
		for (int id : CITY_ARRAYS) {
			for (String city : res.getStringArray(id)) {
				allCitys.add(city);
			}
		}
		showCitys.addAll(allCitys);

		findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ClearEditText filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		filterEdit.addTextChangedListener(this);
		ListView lvCity = (ListView) findViewById(R.id.country_lvcountry);
		// item_city_selecter must be a bare TextView layout, because this constructor puts each
		// string into the root view.
		adapter = new ArrayAdapter<String>(this, R.layout.item_city_selecter, showCitys);
		lvCity.setAdapter(adapter);
		lvCity.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the filtered list, so it picks the name the row shows, not the entry at
		// that index in allCitys.
		AppContext.currentCity = showCitys.get(position);
		finish();
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The key is trimmed. An empty key matches every city because contains("") is true, so
		// clearing the box restores the full list.
		String key = s.toString().trim();
		showCitys.clear();
		for (String city : allCitys) {
			if (city.contains(key)) {
				showCitys.add(city);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
