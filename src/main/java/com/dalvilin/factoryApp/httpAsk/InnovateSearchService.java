/*
 * Requests a list of Innovate entries with an HTTP GET and builds one bean per JSON object in the
 * reply. InnovateListByGet reads the body to the end, decodes it and hands the text to the static
 * parseList. The two steps share no state, and the list returned is never null, only empty when
 * the reply cannot be parsed.
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import com.dalvilin.factoryApp.bean.Innovate;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnovateSearchService {
	//通过GET请求获取创意列表
		public List<Innovate> InnovateListByGet(String path) throws Exception{
			Log.i("qin", path);
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			
			// 5000 ms limit for opening the connection.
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
			for(;;){
				// read returns -1 at end of stream, which ends the copy.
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
			// Logs the raw reply before parsing.
			Log.i("123", responseMsg);
			 return parseList(responseMsg);
			
			
			
		}
		//获取json数据的方法
		public static List<Innovate> parseList(String jsonStr){
			List<Innovate> list = new ArrayList<Innovate>();
			JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(jsonStr);
					// Items are taken in array order, so list index i matches element i of "data"
					// while parsing succeeds.
					JSONArray jsonItem = new JSONArray(jsonObj.getString("data"));
					for(int i=0; i<jsonItem.length(); i++){
						JSONObject temp = (JSONObject) jsonItem.get(i);
						Innovate innovate=new Innovate();
						innovate.setInnovateID(temp.getString("originalityId"));
						innovate.setInnovateName(temp.getString("originalityName"));
						innovate.setInnovateDetail(temp.getString("originalityDescribe"));
						innovate.setInnovateImage(temp.getString("imgsOne"));
						innovate.setInnovateState(temp.getString("publicstateType"));
						innovate.setInnovatePromulgatorType(temp.getString("originalityType"));
						innovate.setInnovateDate(temp.getString("originalityTime"));
						
						list.add(innovate);
						// Logs the running count after each add.
						Log.i("qin", list.size()+"zhuajfdlkj");
						
					}
					return list;
					
				} catch (Exception e) {
					// A missing "originalityId" on the first element leaves the returned list
					// empty.
					e.printStackTrace();
				}
			
			
			return list;
		}
		
		
	

}
