/*
 * Fetches a crowdfunding list with an HTTP GET and maps the JSON reply to CrowdFunding beans.
 * CrowdFundingListByGet buffers the whole body, decodes it and hands the text to the static
 * parseList. Network and HTTP failures escape through the declared Exception, while parseList
 * catches JSON failures and returns whatever it built so far.
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import com.dalvilin.factoryApp.bean.CrowdFunding;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrowdFoundingSearchService {
	//通过GET请求获取众筹列表
		public List<CrowdFunding> CrowdFundingListByGet(String path) throws Exception{
			Log.i("qin", path);
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			// 5000 ms limit for opening the connection; a slower connect throws to the caller.
			conn.setConnectTimeout(5 * 1000);
			//默认值为：GET
			conn.setRequestMethod("GET");
			conn.setDoInput(true);		
			// Triggers the request; if the status is 400 or above, the getInputStream call that
			// follows throws instead of returning a body.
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
			// The byte array is decoded with the platform default charset.
			String responseMsg = new String(data);
			Log.i("123", responseMsg);
			 return parseList(responseMsg);
			
			
			
		}
		//获取json数据的方法
		public static List<CrowdFunding> parseList(String jsonStr){
			List<CrowdFunding> list = new ArrayList<CrowdFunding>();
			JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(jsonStr);
					// Each element must be a JSON object with all seven keys read below; a missing
					// key or a non-object element stops the loop.
					JSONArray jsonItem = new JSONArray(jsonObj.getString("data"));
					for(int i=0; i<jsonItem.length(); i++){
						JSONObject temp = (JSONObject) jsonItem.get(i);
						CrowdFunding crowdfunding=new CrowdFunding();
						crowdfunding.setCrowdfundingID(temp.getString("fundingId"));
						crowdfunding.setCrowdfundingName(temp.getString("fundingName"));
						crowdfunding.setCrowdfundingDetail(temp.getString("fundingDescribe"));
						crowdfunding.setCrowdfundingImage(temp.getString("imgsOne"));
						crowdfunding.setCrowdfundingState(temp.getString("publicstateType"));
						crowdfunding.setCrowdfundingPromulgatorType(temp.getString("fundingType"));
						crowdfunding.setCrowdfundingCreatDate(temp.getString("fundingTime"));
						
						list.add(crowdfunding);
						// Logs the running count after each item is added.
						Log.i("qin", list.size()+"zhuajfdlkj");
						
					}
					return list;
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			
			return list;
		}
		
		
	

}
