/*
 * Holds one process-wide static map from each GoodsCar to its View.
 */
package com.dalvilin.factoryApp.goodsCar;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class GlobalContent {
	public static Map<GoodsCar, View> viewMap = new HashMap<GoodsCar, View>();
}
