/*
 * Retrieves Oem entries with an HTTP GET and converts the JSON reply into Oem beans. OemListByGet
 * handles the connection and reads the body into memory; the static parseList does the mapping and
 * never throws, returning an empty or partial list when the text is not as expected.
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import com.dalvilin.factoryApp.bean.Oem;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OEMSearchService {
	//通过GET请求获取代工列表
		public List<Oem> OemListByGet(String path) throws Exception{
			Log.i("qin", path);
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			// 5000 ms for establishing the connection.
			conn.setConnectTimeout(5 * 1000);
			//默认值为：GET
			conn.setRequestMethod("GET");
			conn.setDoInput(true);		
			// Sends the request and reads the status before the body is opened.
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
			// Decoded with the platform default charset.
			String responseMsg = new String(data);
			Log.i("123", responseMsg);
			 return parseList(responseMsg);
			
			
			
		}
		//获取json数据的方法
		public static List<Oem> parseList(String jsonStr){
			List<Oem> list = new ArrayList<Oem>();
			JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(jsonStr);
					// Each element must carry all six keys read below, or parsing stops there.
					JSONArray jsonItem = new JSONArray(jsonObj.getString("data"));
					for(int i=0; i<jsonItem.length(); i++){
						JSONObject temp = (JSONObject) jsonItem.get(i);
						Oem oem=new Oem();
						oem.setOemID(temp.getString("foundryID"));
						oem.setOemName(temp.getString("foundryName"));
						oem.setOemDetail(temp.getString("foundryDescribe"));
						oem.setOemImage(temp.getString("imgsOne"));
						oem.setOemPromulgatorType(temp.getString("foundryType"));
						oem.setOemDate(temp.getString("foundryTime"));					
						list.add(oem);
						// Logs the running count after each add.
						Log.i("qin", list.size()+"zhuajfdlkj");
						
					}
					return list;
					
				} catch (Exception e) {
					// Items added before the failure stay in the returned list.
					e.printStackTrace();
				}
			
			
			return list;
		}
		
		
	

}
