/*
 * Fetches news items with an HTTP GET and maps the reply's "data" array to News beans.
 * NewsListByGet buffers the body and passes the decoded text to the static parseList. Network
 * errors are thrown, but a parsing failure comes back as null, so callers must tell null (bad
 * reply) from an empty list (empty array).
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;
import com.dalvilin.factoryApp.bean.News;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListService {
	//通过GET请求获取新闻列表
	public List<News> NewsListByGet(String path) throws Exception{
		Log.i("qin", path);
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// 5 * 1000 = 5000 ms connect limit.
		conn.setConnectTimeout(5 * 1000);
		//默认值为：GET
		conn.setRequestMethod("GET");
		conn.setDoInput(true);		
		// Sends the request; an error status makes getInputStream throw.
		conn.getResponseCode();
		conn.getResponseMessage();
		
				
		//得到服务器返回的响应内容(根据请求的网址-URL-取得输入流数据)
		InputStream ins = conn.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(ins);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int c;
		// Byte-by-byte copy until read returns -1; the buffer batches the underlying socket reads.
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
	//获取json数据的方法，解析失败时返回null
	public static List<News> parseList(String jsonStr){
		List<News> list = new ArrayList<News>();
		JSONObject jsonObj;
		try {
		jsonObj = new JSONObject(jsonStr);
		JSONArray jsonItem = new JSONArray(jsonObj.getString("data"));
			// Keys use the information prefix, for example "informationtitle" feeds setNewTitle.
			for(int i=0; i<jsonItem.length(); i++){
				JSONObject temp = (JSONObject) jsonItem.get(i);
				News news=new News();
					news.setNewsID(temp.getString("informationID"));
					news.setNewsDetail(temp.getString("informationcontent"));
					news.setNewTitle(temp.getString("informationtitle"));					
					// Stores an absolute image URL by prefixing the app's image path to the
					// returned file name.
					news.setNewsImage(NetWorkMsgType.IMAGEPATH+temp.getString("informationPictureOne"));
					news.setNewsDate(temp.getString("informationTime"));
					list.add(news);
						
				}
				return list;
				
			} catch (Exception e) {
				e.printStackTrace();
				// Partial results are dropped: a failure on the second of three items still
				// returns null.
				return null;
			}
		
		
	}
		
		
	

}
