/*
 * Builds the four carousel image URLs once, when the class loads, by prefixing each upload path
 * with NetWorkMsgType.IMAGEPATH.
 */
package com.dalvilin.factoryApp.babyDetail;

import com.dalvilin.factoryApp.PublicMsg.NetWorkMsgType;

/**
 * 商品详情轮播图的图片地址
 */
public class Contact {

	public static String[] images = {
			NetWorkMsgType.IMAGEPATH + "upload/product1.png",
			NetWorkMsgType.IMAGEPATH + "upload/product2.png",
			NetWorkMsgType.IMAGEPATH + "upload/product3.png",
			NetWorkMsgType.IMAGEPATH + "upload/product4.png" };
}
