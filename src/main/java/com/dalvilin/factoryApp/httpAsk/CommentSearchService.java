/*
 * Fetches comments with an HTTP GET and maps the JSON reply to Comment beans. CommentListByGet
 * reads the whole body into memory, decodes it and passes the text to the static parseList, which
 * holds no state and can also parse text obtained elsewhere.
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import com.dalvilin.factoryApp.bean.Comment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Network and HTTP errors propagate to the caller; JSON errors are absorbed by parseList.
 */
public class CommentSearchService {
	//通过GET请求获取评论列表
	public List<Comment> CommentListByGet(String path) throws Exception{
		Log.i("qin", path);
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		
		// 5 * 1000 = 5000 ms for establishing the connection.
		conn.setConnectTimeout(5 * 1000);
		//默认值为：GET
		conn.setRequestMethod("GET");
		conn.setDoInput(true);		
		// Sends the request and reads the status line before the body is requested.
		conn.getResponseCode();
		conn.getResponseMessage();
		
		
		
		
		
		
		
		
		
		//得到服务器返回的响应内容(根据请求的网址-URL-取得输入流数据)
		InputStream ins = conn.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(ins);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int c;
		// Copies the body one byte at a time until read returns -1; the buffer keeps single-byte
		// reads from reaching the socket each time.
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
	public static List<Comment> parseList(String jsonStr){
		List<Comment> list = new ArrayList<Comment>();
		JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(jsonStr);
				// The "data" value is read as text and reparsed as an array.
				JSONArray jsonItem = new JSONArray(jsonObj.getString("data"));
				for(int i=0; i<jsonItem.length(); i++){
					JSONObject temp = (JSONObject) jsonItem.get(i);
					Comment comment=new Comment();
					comment.setCommentID(temp.getString("commentID"));
					comment.setCommentDate(temp.getString("commentTime"));
					comment.setCommentUser(temp.getString("role_name"));
					comment.setCommentText(temp.getString("commentTest"));
					list.add(comment);
					
				}
				return list;
				
			} catch (Exception e) {
				// Items added before a failure stay, so with five items where the third lacks
				// "commentID", two are returned.
				e.printStackTrace();
			}
		
		
		return list;
	}
	
	

}
