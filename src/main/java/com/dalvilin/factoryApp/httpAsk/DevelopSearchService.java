/*
 * Loads Develop entries with an HTTP GET and maps each JSON object in the reply to a Develop bean.
 * DevelopListByGet does the network work and buffers the body; the static parseList only converts
 * text, so it can be called without a connection.
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import com.dalvilin.factoryApp.bean.Develop;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DevelopSearchService {
	//通过GET请求获取研发列表
		public List<Develop> DevelopListByGet(String path) throws Exception{
			Log.i("qin", path);
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			// 5 * 1000 = 5000 ms connect limit.
			conn.setConnectTimeout(5 * 1000);
			//默认值为：GET
			conn.setRequestMethod("GET");
			conn.setDoInput(true);		
			// Forces the exchange so the status is known before the body stream is opened.
			conn.getResponseCode();
			conn.getResponseMessage();
			
			
			
			
			
			
			
			
			
			//得到服务器返回的响应内容(根据请求的网址-URL-取得输入流数据)
			InputStream ins = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(ins);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int c;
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
			 return parseList(responseMsg);
			
			
			
		}
		//获取json数据的方法
		public static List<Develop> parseList(String jsonStr){
			List<Develop> list = new ArrayList<Develop>();
			JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(jsonStr);
					// Fields come from study-prefixed keys, for example "studyId" goes to
					// setDevelopID.
					JSONArray jsonItem = new JSONArray(jsonObj.getString("data"));
					for(int i=0; i<jsonItem.length(); i++){
						JSONObject temp = (JSONObject) jsonItem.get(i);
						Develop develop=new Develop();
						develop.setDevelopID(temp.getString("studyId"));
						develop.setDevelopName(temp.getString("studyName"));
						develop.setDevelopDetail(temp.getString("studyDescribe"));
						develop.setDevelopImage(temp.getString("imgsOne"));
						develop.setDevelopState(temp.getString("publicstateType"));
						develop.setDevelopPromulgatorType(temp.getString("studyType"));
						// getString coerces values, so a numeric "studyTime" arrives as its text
						// form.
						develop.setDevelopDate(temp.getString("studyTime"));
						
						list.add(develop);
						Log.i("qin", list.size()+"zhuajfdlkj");
						
					}
					return list;
					
				} catch (Exception e) {
					// Any failure ends parsing; beans added so far are still returned, and an
					// unreadable reply yields an empty list.
					e.printStackTrace();
				}
			
			
			return list;
		}
		
		
	

}
