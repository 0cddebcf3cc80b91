/*
 * Builds identifiers by joining a two-letter category prefix to the current local time formatted
 * as yyyyMMddHHmmss. Each getter formats a fresh Date, stores the result in its own field and
 * returns it. Two calls within the same second therefore give the same ID, and each call replaces
 * the stored value.
 */
package com.dalvilin.factoryApp.okhttp;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Suppresses the lint warning about creating SimpleDateFormat without an explicit Locale.
 */
@SuppressLint("SimpleDateFormat")
public class CreatNumber {

	private String RDId;
	private String crowdfundingId;
	private String customizationId;
	private String foundryId;
	private String  innovateid;
	private String patentId;
	// 产品创新CY+一个时间
	 public String getInnovateId(){
		 // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. The
		 // prefix CY plus 14 time digits gives a 16-character ID.
		 SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
			String m = df.format(new Date());
			innovateid = "CY" + m;
		return innovateid;	 
	 }
	
	//专利设计 ZL+一个时间
	 public String getPatentId(){
		 SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		 String m = df.format(new Date());	
		 patentId = "ZL" + m;
		return patentId;		
	 }
	//定制开发    DZ + 一个时间
	
	public String getCustomizationId(){
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String m = df.format(new Date());
		customizationId = "DZ" + m;
		return customizationId;
	}
	
	//项目众筹 ZC + 一个时间
	public String getCrowdfundingId(){
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String m = df.format(new Date());
		crowdfundingId = "ZC" + m;
		return crowdfundingId;
	}
	//众制工厂  DG + 一个时间
	public String getFoundryId(){
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String m = df.format(new Date());
		foundryId = "DG" + m;
		return foundryId;
	}
	
	//众研自创   YF + 一个时间
	public String getRDId(){
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		String m = df.format(new Date());	  
		RDId = "YF" + m;	
		return RDId;
	}
	
}
