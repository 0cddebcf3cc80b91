/*
 * Performs a blocking GET with a five-second connect timeout and returns the body decoded as
 * UTF-8. On Android it must run off the main thread.
 */
package com.dalvilin.factoryApp.httpAsk;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DetailsPageService {
	//通过GET请求获取详情，返回服务器应答的原文（调用者自己解析）；请求失败时抛出异常，不返回null
	public String getSearch(String path) throws Exception {
		Log.i("qin", path);
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		// Error statuses make getInputStream throw IOException.
		conn.getResponseCode();
		InputStream ins = conn.getInputStream();
		BufferedInputStream bis = new BufferedInputStream(ins);
		// All bytes are collected before decoding, so multibyte UTF-8 characters are never split.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int c;
		while ((c = bis.read()) != -1) {
			baos.write(c);
		}
		bis.close();
		ins.close();
		String responseMsg = new String(baos.toByteArray(), "UTF-8");
		Log.i("123", responseMsg);
		return responseMsg;
	}
}
