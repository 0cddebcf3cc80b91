/*
 * Writes application information into the table that Factorydb creates, taking the values from
 * initAppInfo and storing them through Factorydb's column-name constants. The helper is passed in,
 * and each insert opens and closes its own database handle.
 */
package com.dalvilin.factoryApp.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class FactorydbDaoIm implements FactorydbDao{
	private Factorydb factorydb;
	public FactorydbDaoIm(Factorydb factorydb){
		this.factorydb=factorydb;
	}
	@Override
	public void addApplicationInfo() {
		// Opened on every call and closed at the end, so no handle is kept between calls.
		SQLiteDatabase sqLiteDatabase = factorydb.getWritableDatabase(); 
		ContentValues cv = new ContentValues();
		AppInfo appInfo=initAppInfo();
        // Keys come from Factorydb's constants so they match the columns created in onCreate.
        cv.put(Factorydb.APPLICATIONNAME, appInfo.getApplicationName()); 
        cv.put(Factorydb.APPLICATIONABOUT, appInfo.getApplicationAbout()); 
        cv.put(Factorydb.CALLCENTER, appInfo.getCallCenter()); 
        cv.put(Factorydb.DISCLAIMER, appInfo.getDisclaimer());
        // No _id is put, so SQLite assigns one and each call adds another row; the row id or -1
        // returned on failure is ignored.
        sqLiteDatabase.insert(Factorydb.APPLICATIONTABLENAME, null, cv); 
        sqLiteDatabase.close(); 
	}
	
	
	
	@Override
	public AppInfo selcetAppInfo() {
		return null;
	}
	
	

	@Override
	public void deleteAppInfo() {

		
	}

	
/*	初始化应用程序数据
*/
	public  static AppInfo initAppInfo(){
		String name = "创新工场";
		String about = "        示例网，示例贸易公司成立于 2014 年 6 月 27 日，注册资金 300 万人民币,旨在打造租赁行业的阿里巴巴，作为古丝绸之路欧亚经济带的起点，伴随陕西经济的快速发展，示例网也在不断的扩大发展，作为西北企业，淳朴、厚道，达则兼济天下就是示例网的企业灵魂，同时，学习南方企业的优点、创新，造就了示例网目前的战略格局。公司主打品牌“示例网”并已注册商标。于 2014 年 11 月 21 日在某区注册示例科技甲公司、示例科技乙公司两家分公司,作为网络技术、APP 与电子产品订购的后方运营基地计划于 2015 年投入运作，并计划同期进行北京、上海的加盟运营。示例网，顾名思义，即“租”为市场行为及利润来源。“天下”为经营内容与格局，可租之物皆可为之。“示例网”旨在盘活资源，创造价值，建立资产信用机制。为消费者提供便捷，可信赖的消费平台，深度整合租赁市场资源结合网络实体线上下并行方式，引领新的消费理念，努力打造全国首家专业化，多角度，全方位，一条龙，高品质的租赁服务综合平台。示例网主打国产品牌，只有国内产品销量上去了，产品的质量与创新才能提升，因此示例网将是国产品牌的代名词。以前一直在做生意，示例网我把它定义为事业。示例网可租之物尽在示例网示例网可不仅仅只是租让租赁成为一种习惯！";
		String calert = "000-00000000";
		String discla="此信息仅供参考";
		AppInfo appInfo=new AppInfo(name, about, calert, discla);
		return appInfo;
		
	}
}
