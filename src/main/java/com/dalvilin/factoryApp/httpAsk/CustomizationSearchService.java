/*
 * Retrieves customization entries with an HTTP GET and converts the JSON reply to Customization
 * beans. CustomizationListByGet drains the response into a byte array, turns it into a String and
 * delegates to the static parseList. The service keeps no fields, so each call is independent of
 * the others.
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import com.dalvilin.factoryApp.bean.Customization;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomizationSearchService {
	//通过GET请求获取定制列表
		public List<Customization> CustomizationListByGet(String path) throws Exception{
			Log.i("qin", path);
			// A malformed path throws here, before any connection is opened.
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			conn.setConnectTimeout(5 * 1000);
			//默认值为：GET
			conn.setRequestMethod("GET");
			conn.setDoInput(true);		
			conn.getResponseCode();
			conn.getResponseMessage();
			
			
			
			
			
			
			
			
			
			//得到服务器返回的响应内容(根据请求的网址-URL-取得输入流数据)
			InputStream ins = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(ins);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int c;
			// Reading stops only at end of stream, so the whole body is held in memory before
			// parsing.
			for(;;){
				c = bis.read();
				if(-1==c){
					break;
				}
				baos.write(c);
			}
			bis.close();
			ins.close();
			baos.flush();
			byte[] data = baos.toByteArray();
			String responseMsg = new String(data);
			Log.i("123", responseMsg);
			 // Network and HTTP failures above propagate; from here on errors are absorbed by
			 // parseList.
			 return parseList(responseMsg);
			
			
			
		}
		//获取json数据的方法
		public static List<Customization> parseList(String jsonStr){
			List<Customization> list = new ArrayList<Customization>();
			JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(jsonStr);
					// For {"data":[{...},{...}]} the loop builds two beans in array order;
					// "imgsOne" is stored exactly as returned.
					JSONArray jsonItem = new JSONArray(jsonObj.getString("data"));
					for(int i=0; i<jsonItem.length(); i++){
						JSONObject temp = (JSONObject) jsonItem.get(i);
						Customization customization=new Customization();
						customization.setCustomizationID(temp.getString("customizationID"));
						customization.setCustomizationName(temp.getString("customizationName"));
						customization.setCustomizationDetail(temp.getString("customizationDescribe"));
						customization.setCustomizationImage(temp.getString("imgsOne"));
						customization.setCustomizationState(temp.getString("publicstateType"));
						customization.setCustomizationPromulgatorType(temp.getString("customizationType"));
						customization.setCustomizationDate(temp.getString("customizationTime"));
						
						list.add(customization);
						Log.i("qin", list.size()+"zhuajfdlkj");
						
					}
					return list;
					
				} catch (Exception e) {
					// After a failure the list keeps earlier items and is returned as is; a reply
					// that cannot be parsed at all gives an empty list.
					e.printStackTrace();
				}
			
			
			return list;
		}
		
		
	

}
