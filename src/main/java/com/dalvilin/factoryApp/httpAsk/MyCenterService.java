/*
 * Fetches through DetailsPageService and picks one field; a reply with no data object makes
 * getJSONObject throw JSONException to the caller.
 */
package com.dalvilin.factoryApp.httpAsk;

import org.json.JSONObject;

public class MyCenterService {
	//通过GET请求个人信息（personalShow.do），返回账号名；
	//应答为 {"status":"0","data":{"accounts_name":"<name>"}}，账号不存在时 data 为空对象，返回""
	public String getMyCenter(String path) throws Exception {
		String responseMsg = new DetailsPageService().getSearch(path);
		return new JSONObject(responseMsg).getJSONObject("data").optString("accounts_name");
	}
}
