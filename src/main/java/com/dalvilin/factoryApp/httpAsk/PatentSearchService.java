/*
 * Fetches patents with an HTTP GET and maps the JSON reply to Patent beans, including two price
 * fields. PatentListByGet buffers the whole body and hands the decoded text to the static
 * parseList. Connection and HTTP errors are thrown to the caller, while parseList catches JSON
 * errors and returns the items built so far.
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import com.dalvilin.factoryApp.bean.Patent;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatentSearchService {
	//通过GET请求获取专利列表
		public List<Patent> PatentListByGet(String path) throws Exception{
			Log.i("qin", path);
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			// 5 * 1000 = 5000 ms connect limit.
			conn.setConnectTimeout(5 * 1000);
			//默认值为：GET
			conn.setRequestMethod("GET");
			conn.setDoInput(true);		
			// An error status makes the getInputStream call below throw.
			conn.getResponseCode();
			conn.getResponseMessage();
			
			
			
			
			
			
			
			
			
			//得到服务器返回的响应内容(根据请求的网址-URL-取得输入流数据)
			InputStream ins = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(ins);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int c;
			// Copies until read returns -1, holding the whole body in memory.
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
		public static List<Patent> parseList(String jsonStr){
			List<Patent> list = new ArrayList<Patent>();
			JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(jsonStr);
					// Each element needs all nine keys read below; one lacking
					// "patentTransferPrice" stops parsing after its first seven setters, and that
					// bean is not added.
					JSONArray jsonItem = new JSONArray(jsonObj.getString("data"));
					for(int i=0; i<jsonItem.length(); i++){
						JSONObject temp = (JSONObject) jsonItem.get(i);
						Patent patent=new Patent();
						patent.setPatentID(temp.getString("patentId"));
						patent.setPatentName(temp.getString("patentName"));
						patent.setPatentDetail(temp.getString("patentDescribe"));
						patent.setPatentImage(temp.getString("imgsOne"));
						patent.setPatentState(temp.getString("publicstateType"));
						patent.setPatentPromulgatorType(temp.getString("patentPromulgatorType"));
						patent.setPatentDate(temp.getString("patentTime"));
						// Prices are stored as text, as getString returns them.
						patent.setZhuanrang(temp.getString("patentTransferPrice"));
						patent.setShouquan(temp.getString("patentAuthorizeThePrice"));
						
						list.add(patent);
						Log.i("qin", list.size()+"zhuajfdlkj");
						
					}
					return list;
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			
			return list;
		}
		
	
		
		
		
		
		
		
		
	

}
