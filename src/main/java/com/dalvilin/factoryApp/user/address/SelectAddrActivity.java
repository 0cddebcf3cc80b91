/*
 * Lets the user pick an address in three steps (province, then city, then district) from
 * string-array resources, and passes the joined text on in a way chosen by how the screen was
 * opened. initData reads the caller's "flag" and "oldAddr" extras. It also loads the province list
 * and two parallel tables: adds holds each province's cities, and qus holds each city's districts,
 * both indexed by the same list positions. initView wires the header views and calls initPro,
 * whose province click calls selectProvince, whose city click fills the district list. The
 * district click builds the address string and either starts the info screen or returns a result.
 * The fields index and oldCity, and the visibility of the three lists and two labels, are shared
 * state that onClick reads to step back a level.
 */
package com.dalvilin.factoryApp.user.address;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.SelectCityAdapter;

/**
 * Registered as the click listener for the province and city labels only; the back control and the
 * three lists get their own anonymous listeners.
 */
public class SelectAddrActivity extends Activity implements View.OnClickListener{
	/**
	 * mSelectAddrBack is the back control bound in initView; mLayoutAddress is also bound there.
	 */
	private LinearLayout mSelectAddrBack,mLayoutSelectProvince,mLayoutSelectCity,mLayoutSelectQu,mLayoutAddress;	
	/**
	 * The two labels show the chosen province and city, and their visibility also records how far
	 * the selection has gone, which onClick tests before stepping back.
	 */
	private TextView mTxtProvinceItem,mTxtCity;	
	/**
	 * The three lists take turns in the same flow: province, then city, then district, with each
	 * step hiding the list before it.
	 */
	private ListView mSelectProvinceList,mSelectCityList,mSelectQuList;
	/**
	 * One adapter field is reused for whichever list was filled last; every step builds a new
	 * adapter, so it refers only to the most recent one.
	 */
	private SelectCityAdapter adapter;
	/**
	 * address is built on the final district tap; oldAddr is the caller's "oldAddr" extra, null
	 * when absent, and is handed back unchanged by the back control.
	 */
	private String address,oldAddr;
	/**
	 * Province position last tapped, kept so tapping the city label can rebuild that province's
	 * city list; starts at 0.
	 */
	private int index = 0;
	/**
	 * Read from the launching intent (default 0) and used by the district click to choose one of
	 * three exits: 0, 1, or 2 and 3 together.
	 */
	private int flag ;
	public static final int RESULT_OK_0 =0;
	public static final int RESULT_OK_1 =1; //由添新增收货地址标识
	/**
	 * Result code set by the back control when it returns oldAddr.
	 */
	public static final int RESULT_OK_2 =2;
	/**
	 * Used here as the value of the "flag" extra on the started intent, not passed to setResult.
	 */
	public static final int RESULT_OK_3 =3;	 //由编辑地址信息地址信息标识
	//将二维数组里的省份封装成一个数组，实现省份的查找，同样将二维数组里的各个城市的名称封装成二维数组方便实现查找
	private String[][] adds; 
	/**
	 * Indexed [province][city][district]: qus[p][c] must hold the districts of the city
	 * adds[p][c], and qus[p] needs at least adds[p].length rows, or a city tap throws
	 * ArrayIndexOutOfBoundsException or shows the wrong districts.
	 */
	private String[][][] qus;
	/**
	 * Backs the first list; its position i is used directly as the row index into adds and qus, so
	 * its order must match theirs and it may have at most 34 entries.
	 */
	private String[] province;
	/**
	 * Copy of the last tapped province's city row, reused when the city label sends the user back
	 * from the district list.
	 */
	private String[] oldCity;
	/**
	 * Raw resource array that province is copied from.
	 */
	private String[] ptmp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated first, since initView and initPro look up every view by id.
		setContentView(R.layout.activity_select_address);
		// Must run before initView, because initPro builds the province adapter from province,
		// which is still null until this call.
		initData();
		initView();
	}
	private void initData() {
		// A missing extra gives 0, which selects the path that starts the info screen directly
		// instead of returning a result.
		flag = getIntent().getIntExtra("flag", 0);
		// getStringExtra returns null when the extra is absent; that null is passed back as-is by
		// the back control.
		oldAddr = getIntent().getStringExtra("oldAddr");
		ptmp = getResources().getStringArray(R.array.province_item);
		province = new String[ptmp.length];
		// Element-by-element copy into a new array of the same length; the String objects
		// themselves are shared.
		for(int i=0;i<ptmp.length;i++){
			province[i] = ptmp[i];
		}
		// One Resources object serves every getStringArray call below.
		final Resources res = getResources();
		// 34 rows, one per province list entry, in the order named by the trailing comments. Row i
		// is the city list shown after tapping province i; for example, tapping position 1 shows
		// adds[1], and tapping position 33 shows adds[33], the last row.
		adds = new String[][]{
				 res.getStringArray(R.array.shanxi2_province_item),       //陕西
				 res.getStringArray(R.array.beijin_province_item),        //北京		  
				 res.getStringArray(R.array.tianjin_province_item),       //天津
				 res.getStringArray(R.array.heibei_province_item),        //河北
				 res.getStringArray(R.array.shanxi1_province_item),       //山西
				 res.getStringArray(R.array.neimenggu_province_item),     //内蒙古 
				 res.getStringArray(R.array.liaoning_province_item),      //辽宁  				   
				 res.getStringArray(R.array.jilin_province_item),         //吉林
				 res.getStringArray(R.array.heilongjiang_province_item),  //黑龙江 
				 res.getStringArray(R.array.shanghai_province_item),      //上海
				 res.getStringArray(R.array.jiangsu_province_item),       //江苏
				 res.getStringArray(R.array.zhejiang_province_item),      //浙江
				 res.getStringArray(R.array.anhui_province_item),         //安徽  
				 res.getStringArray(R.array.fujian_province_item),        //福建
			     res.getStringArray(R.array.jiangxi_province_item),       //江西
				 res.getStringArray(R.array.shandong_province_item),      //山东
				 res.getStringArray(R.array.henan_province_item),         //河南
				 res.getStringArray(R.array.hubei_province_item),         //湖北    
				 res.getStringArray(R.array.hunan_province_item),         //湖南
				 res.getStringArray(R.array.guangdong_province_item),     //广东	
				 res.getStringArray(R.array.guangxi_province_item),       //广西
				 res.getStringArray(R.array.hainan_province_item),        //海南
				 res.getStringArray(R.array.chongqing_province_item),     //重庆
				 res.getStringArray(R.array.sichuan_province_item),       //四川 
				 res.getStringArray(R.array.guizhou_province_item),       //贵州 				
				 res.getStringArray(R.array.yunnan_province_item),        //云南  
				 res.getStringArray(R.array.xizang_province_item),        //西藏 				   
				 res.getStringArray(R.array.gansu_province_item),         //甘肃 
				 res.getStringArray(R.array.qinghai_province_item),       //青海 				
				 res.getStringArray(R.array.linxia_province_item),        //宁夏  
				 res.getStringArray(R.array.xinjiang_province_item),      //新疆 				   
				 res.getStringArray(R.array.hongkong_province_item),   
				 res.getStringArray(R.array.aomen_province_item),     
				 res.getStringArray(R.array.taiwan_province_item)};
		// Rows follow the adds order, and each inner list follows the city order of its adds row.
		qus = new String[][][] {
			   //陕西 西安、铜川、宝鸡、咸阳、渭南、延安、汉中、榆林、安康、商洛
			   { res.getStringArray(R.array.xian_city_item),   
				 res.getStringArray(R.array.tongchuan_city_item),
				 res.getStringArray(R.array.baoji_city_item),
				 res.getStringArray(R.array.xianyang_city_item),
				 res.getStringArray(R.array.weinan_city_item),
				 res.getStringArray(R.array.yanan_city_item),
				 res.getStringArray(R.array.hanzhong_city_item),
				 res.getStringArray(R.array.yulin_city_item),
				 res.getStringArray(R.array.ankang_city_item),
				 res.getStringArray(R.array.shangluo_city_item),							
			},  
			//北京
			{ 	res.getStringArray(R.array.beijin_city_item), 
			},	
			//天津
			{ 	res.getStringArray(R.array.tianjin_city_item), 
			},
			//河北 石家庄、唐山、秦皇岛、邯郸、邢台、保定、张家口、承德、沧州、廊坊、衡水
			{ 
			    res.getStringArray(R.array.shijiazhuang_city_item), 
			    res.getStringArray(R.array.tangshan_city_item),
			    res.getStringArray(R.array.qinghuangdao_city_item),
			    res.getStringArray(R.array.handan_city_item),
			    res.getStringArray(R.array.xingtai_city_item),
			    res.getStringArray(R.array.baoding_city_item),
			    res.getStringArray(R.array.zhangjiakou_city_item),
			    res.getStringArray(R.array.chengde_city_item),
			    res.getStringArray(R.array.cangzhou_city_item),
			    res.getStringArray(R.array.langfang_city_item),							
			    res.getStringArray(R.array.hengshui_city_item),
			},
			//山西 太原、大同、阳泉、长治、晋城、朔州、晋中、运城、忻州、临汾、吕梁市 
			{ 	
				res.getStringArray(R.array.taiyuan_city_item), 
			    res.getStringArray(R.array.datong_city_item),
			    res.getStringArray(R.array.yangquan_city_item),
			    res.getStringArray(R.array.changzhi_city_item),
			    res.getStringArray(R.array.jincheng_city_item),
			    res.getStringArray(R.array.shuozhou_city_item),
			    res.getStringArray(R.array.jinzhong_city_item),
			    res.getStringArray(R.array.yuncheng_city_item),
			    res.getStringArray(R.array.xinzhou_city_item),
			    res.getStringArray(R.array.linfen_city_item),							
			    res.getStringArray(R.array.lvliang_city_item),
			}, 
			//内蒙古 呼和浩特、包头、乌海、赤峰、通辽、鄂尔多斯、呼伦贝尔、巴彦淖尔、乌兰察布、兴安、锡林郭勒、阿拉善
			{ 
				res.getStringArray(R.array.huhehaote_city_item), 
			    res.getStringArray(R.array.baotou_city_item),
			    res.getStringArray(R.array.wuhai_city_item),
			    res.getStringArray(R.array.chifeng_city_item),
			    res.getStringArray(R.array.tongliao_city_item),
			    res.getStringArray(R.array.eerduosi_city_item),
			    res.getStringArray(R.array.hulunbeier_city_item),
			    res.getStringArray(R.array.bayannaoer_city_item),
			    res.getStringArray(R.array.wulanchabu_city_item),							
			    res.getStringArray(R.array.xinganmeng_city_item),
			    res.getStringArray(R.array.xilinguolemeng_city_item),
			    res.getStringArray(R.array.alashanmeng_city_item),
			},
			//辽宁 沈阳、大连、鞍山、抚顺、本溪、丹东、锦州、营口、阜新、辽阳、盘锦、铁岭、朝阳、葫芦岛  
			{ 	
				res.getStringArray(R.array.shenyang_city_item), 
			    res.getStringArray(R.array.dalian_city_item),
			    res.getStringArray(R.array.anshan_city_item),
			    res.getStringArray(R.array.wushun_city_item),
			    res.getStringArray(R.array.benxi_city_item),
				res.getStringArray(R.array.dandong_city_item), 
			    res.getStringArray(R.array.liaoning_jinzhou_city_item),
			    res.getStringArray(R.array.yingkou_city_item),
			    res.getStringArray(R.array.fuxin_city_item),							
			    res.getStringArray(R.array.liaoyang_city_item),
			    res.getStringArray(R.array.panjin_city_item),
			    res.getStringArray(R.array.tieling_city_item),
			    res.getStringArray(R.array.zhaoyang_city_item),
			    res.getStringArray(R.array.huludao_city_item),
			}, 
			//吉林 长春、吉林、四平、辽源、通化、白山、松原、白城、延边
			{ 		
				res.getStringArray(R.array.changchun_city_item), 
			    res.getStringArray(R.array.jilin_city_item),
			    res.getStringArray(R.array.siping_city_item),
			    res.getStringArray(R.array.liaoyuan_city_item),
			    res.getStringArray(R.array.tonghua_city_item),
			    res.getStringArray(R.array.baishan_city_item),
			    res.getStringArray(R.array.songyuan_city_item),
			    res.getStringArray(R.array.baicheng_city_item),
			    res.getStringArray(R.array.yanbian_city_item),
			}, 
			//黑龙江
			//哈尔滨、齐齐哈尔、鸡西、鹤岗、双鸭山、大庆、黑龙江伊春、佳木斯、七台河、牡丹江、黑河、绥化、大兴安岭
			{ 	
				res.getStringArray(R.array.haerbing_city_item), 
			    res.getStringArray(R.array.qiqihaer_city_item),
			    res.getStringArray(R.array.jixi_city_item),
			    res.getStringArray(R.array.hegang_city_item),
			    res.getStringArray(R.array.shuangyashan_city_item),
			    res.getStringArray(R.array.daqing_city_item),
			    res.getStringArray(R.array.heilongjiang_yichun_city_item),
			    res.getStringArray(R.array.jiamusi_city_item),
			    res.getStringArray(R.array.qitaihe_city_item),
			    res.getStringArray(R.array.mudanjiang_city_item),
			    res.getStringArray(R.array.heihe_city_item),							
			    res.getStringArray(R.array.suihua_city_item),
			    res.getStringArray(R.array.daxinganling_city_item),
			}, 
			//上海
			{ 	res.getStringArray(R.array.shanghai_city_item), 
			}, 
			//江苏
			//南京、无锡、徐州、常州、苏州、南通、连云港、淮安、盐城、扬州、镇江、泰州、宿迁
			{ res.getStringArray(R.array.nanjing_city_item), 
		      res.getStringArray(R.array.wuxi_city_item),
		      res.getStringArray(R.array.xuzhou_city_item),
		      res.getStringArray(R.array.changzhou_city_item),
		      res.getStringArray(R.array.nanjing_suzhou_city_item),
		      res.getStringArray(R.array.nantong_city_item),
		      res.getStringArray(R.array.lianyungang_city_item),
		      res.getStringArray(R.array.huaian_city_item),
		      res.getStringArray(R.array.yancheng_city_item),
			  res.getStringArray(R.array.yangzhou_city_item),
			  res.getStringArray(R.array.zhenjiang_city_item),
			  res.getStringArray(R.array.jiangsu_taizhou_city_item),
			  res.getStringArray(R.array.suqian_city_item),
			},
			//浙江				
			// 杭州、宁波、温州、嘉兴、湖州、绍兴、金华、衢州、舟山、台州、丽水
			{ 		
				res.getStringArray(R.array.hangzhou_city_item), 
			    res.getStringArray(R.array.ningbo_city_item),
				res.getStringArray(R.array.wenzhou_city_item),
				res.getStringArray(R.array.jiaxing_city_item),
				res.getStringArray(R.array.zejiang_huzhou_city_item),
				res.getStringArray(R.array.shaoxing_city_item),
				res.getStringArray(R.array.jinhua_city_item),
				res.getStringArray(R.array.quzhou_city_item),
				res.getStringArray(R.array.zhoushan_city_item),
				res.getStringArray(R.array.zejiang_taizhou_city_item),
				res.getStringArray(R.array.lishui_city_item),
			}, 
             //安徽 合肥、芜湖、蚌埠、淮南、马鞍山、淮北、铜陵、安庆、黄山、滁州、阜阳、宿州、巢湖、六安、亳州、池州、宣城    
		  {  res.getStringArray(R.array.hefei_city_item), 
			 res.getStringArray(R.array.wuhu_city_item),
		     res.getStringArray(R.array.bengbu_city_item),
		     res.getStringArray(R.array.huainan_city_item),
		     res.getStringArray(R.array.maanshan_city_item),
		     res.getStringArray(R.array.huaibei_city_item),
		     res.getStringArray(R.array.tongling_city_item),
		     res.getStringArray(R.array.anqing_city_item),
		     res.getStringArray(R.array.huangshan_city_item),
		     res.getStringArray(R.array.chuzhou_city_item),							
		     res.getStringArray(R.array.fuyang_city_item),
		     res.getStringArray(R.array.anhui_suzhou_city_item),
		     res.getStringArray(R.array.chaohu_city_item),
		     res.getStringArray(R.array.luan_city_item),
		     res.getStringArray(R.array.haozhou_city_item),
		     res.getStringArray(R.array.chizhou_city_item),
		     res.getStringArray(R.array.xuancheng_city_item),
		  },  		
		  // 福建 福州、厦门、莆田、三明、泉州、漳州、南平、龙岩、宁德    
		  {  		
		      res.getStringArray(R.array.huzhou_city_item), 
			  res.getStringArray(R.array.xiamen_city_item),
		      res.getStringArray(R.array.putian_city_item),
		      res.getStringArray(R.array.sanming_city_item),
		      res.getStringArray(R.array.quanzhou_city_item),
		      res.getStringArray(R.array.zhangzhou_city_item),
		      res.getStringArray(R.array.nanp_city_item),
		      res.getStringArray(R.array.longyan_city_item),
		      res.getStringArray(R.array.ningde_city_item),
		  },  
		  // 江西 南昌、景德镇、萍乡、九江、新余、鹰潭、赣州、吉安、宜春、抚州、上饶
		  {  
			  res.getStringArray(R.array.nanchang_city_item), 
		      res.getStringArray(R.array.jingdezhen_city_item),
		      res.getStringArray(R.array.pingxiang_city_item),
		      res.getStringArray(R.array.jiujiang_city_item),
		      res.getStringArray(R.array.xinyu_city_item),
		      res.getStringArray(R.array.yingtan_city_item),
		      res.getStringArray(R.array.ganzhou_city_item),
		      res.getStringArray(R.array.jian_city_item),
		      res.getStringArray(R.array.jiangxi_yichun_city_item),
		      res.getStringArray(R.array.jiangxi_wuzhou_city_item),							
		      res.getStringArray(R.array.shangrao_city_item),
		  },  		
		  // 山东 济南、青岛、淄博、枣庄、东营、烟台、潍坊、济宁、泰安、威海、日照、莱芜、临沂、德州、聊城、滨州、菏泽     
		  {   
			  res.getStringArray(R.array.jinan_city_item), 
			  res.getStringArray(R.array.qingdao_city_item),
			  res.getStringArray(R.array.zaobo_city_item),
			  res.getStringArray(R.array.zaozhuang_city_item),
			  res.getStringArray(R.array.dongying_city_item),
			  res.getStringArray(R.array.yantai_city_item),
			  res.getStringArray(R.array.weifang_city_item),
			  res.getStringArray(R.array.jining_city_item),
			  res.getStringArray(R.array.taian_city_item),
			  res.getStringArray(R.array.weihai_city_item),
			  res.getStringArray(R.array.rizhao_city_item),
			  res.getStringArray(R.array.laiwu_city_item),
			  res.getStringArray(R.array.linxi_city_item),
			  res.getStringArray(R.array.dezhou_city_item),
			  res.getStringArray(R.array.liaocheng_city_item),
			  res.getStringArray(R.array.shandong_bingzhou_city_item),
			  res.getStringArray(R.array.heze_city_item),
		  },  
		  // 河南 郑州、开封、洛阳、平顶山、安阳、鹤壁、新乡、焦作、濮阳、许昌、漯河、三门峡、南阳、商丘、信阳、周口、驻马店
		  {  
			  res.getStringArray(R.array.zhenshou_city_item), 
		      res.getStringArray(R.array.kaifang_city_item),
		      res.getStringArray(R.array.luoyang_city_item),
		      res.getStringArray(R.array.kaipingshan_city_item),
		      res.getStringArray(R.array.anyang_city_item),
		      res.getStringArray(R.array.hebi_city_item),
		      res.getStringArray(R.array.xinxiang_city_item),
		      res.getStringArray(R.array.jiaozuo_city_item),
		      res.getStringArray(R.array.buyang_city_item),
		      res.getStringArray(R.array.xuchang_city_item),
			  res.getStringArray(R.array.leihe_city_item),
			  res.getStringArray(R.array.sanmenxia_city_item),
			  res.getStringArray(R.array.nanyang_city_item),
			  res.getStringArray(R.array.shangqiu_city_item),
			  res.getStringArray(R.array.xinyang_city_item),
			  res.getStringArray(R.array.zhoukou_city_item),
			  res.getStringArray(R.array.zhumadian_city_item),
		  },  
		  // 湖北 武汉、黄石、十堰、宜昌、襄樊、鄂州、荆门、孝感、荆州、黄冈、咸宁、随州、恩施、神农架
		  {  
			  res.getStringArray(R.array.wuhan_city_item), 
		      res.getStringArray(R.array.huangshi_city_item),
		      res.getStringArray(R.array.shiyan_city_item),
		      res.getStringArray(R.array.yichang_city_item),
		      res.getStringArray(R.array.xiangpan_city_item),
		      res.getStringArray(R.array.erzhou_city_item),
		      res.getStringArray(R.array.jinmen_city_item),
		      res.getStringArray(R.array.xiaogan_city_item),
		      res.getStringArray(R.array.hubei_jinzhou_city_item),							
		      res.getStringArray(R.array.huanggang_city_item),
		      res.getStringArray(R.array.xianning_city_item),
			  res.getStringArray(R.array.suizhou_city_item),
			  res.getStringArray(R.array.enshi_city_item),
			  res.getStringArray(R.array.shenglongjia_city_item),
		  },  
		  // 湖南 长沙、株洲、湘潭、衡阳、邵阳、岳阳、常德、张家界、益阳、郴州、永州、怀化、娄底、湘西
		  { 
			  res.getStringArray(R.array.changsha_city_item), 
		      res.getStringArray(R.array.zhuzhou_city_item),
		      res.getStringArray(R.array.xiangtan_city_item),
		      res.getStringArray(R.array.hengyang_city_item),
		      res.getStringArray(R.array.shaoyang_city_item),
		      res.getStringArray(R.array.yueyang_city_item),
		      res.getStringArray(R.array.changde_city_item),
		      res.getStringArray(R.array.zhangjiajie_city_item),
		      res.getStringArray(R.array.yiyang_city_item),
		      res.getStringArray(R.array.hunan_bingzhou_city_item),
			  res.getStringArray(R.array.yongzhou_city_item),
			  res.getStringArray(R.array.huaihua_city_item),
			  res.getStringArray(R.array.loudi_city_item),
			  res.getStringArray(R.array.xiangxi_city_item),
		  },  
		  //广东 广州、韶关、深圳、珠海、汕头、佛山、江门、湛江、茂名、肇庆、惠州、梅州、汕尾、河源、阳江、清远
		  // 东莞、中山、潮州、揭阳、云浮
		  {  
			  res.getStringArray(R.array.guangzhou_city_item), 
		      res.getStringArray(R.array.shaoguan_city_item),
		      res.getStringArray(R.array.shenzhen_city_item),
		      res.getStringArray(R.array.zhuhai_city_item),
		      res.getStringArray(R.array.shantou_city_item),
		      res.getStringArray(R.array.foshan_city_item),
		      res.getStringArray(R.array.jiangmen_city_item),
		      res.getStringArray(R.array.zhangjiang_city_item),
		      res.getStringArray(R.array.maoming_city_item),
		      res.getStringArray(R.array.zhaoqing_city_item),							
		      res.getStringArray(R.array.huizhou_city_item),
		      res.getStringArray(R.array.meizhou_city_item),
			  res.getStringArray(R.array.shanwei_city_item),
			  res.getStringArray(R.array.heyuan_city_item),
			  res.getStringArray(R.array.yangjiang_city_item),
			  res.getStringArray(R.array.qingyuan_city_item),
			  res.getStringArray(R.array.dongguan_city_item),
			  res.getStringArray(R.array.zhongshan_city_item),
			  res.getStringArray(R.array.chaozhou_city_item),
			  res.getStringArray(R.array.jiyang_city_item),							
			  res.getStringArray(R.array.yunfu_city_item),					  
		  }, 
		  //广西 南宁、柳州、桂林、梧州、北海、防城港、钦州、贵港、玉林、百色、贺州、河池、来宾、崇左
		  { res.getStringArray(R.array.nanning_city_item), 
		    res.getStringArray(R.array.liuzhou_city_item),
		    res.getStringArray(R.array.guilin_city_item),
		    res.getStringArray(R.array.guangxi_wuzhou_city_item),
		    res.getStringArray(R.array.beihai_city_item),
		    res.getStringArray(R.array.fangchenggang_city_item),
		    res.getStringArray(R.array.qinzhou_city_item),
		    res.getStringArray(R.array.guigang_city_item),
		    res.getStringArray(R.array.yuelin_city_item),
		    res.getStringArray(R.array.baise_city_item),
		    res.getStringArray(R.array.hezhou_city_item),
			res.getStringArray(R.array.hechi_city_item),
			res.getStringArray(R.array.laibing_city_item),
			res.getStringArray(R.array.chuangzuo_city_item),
		  }, 
		  //海南 海口、三亚
		  {  
			  res.getStringArray(R.array.haikou_city_item), 
		      res.getStringArray(R.array.sanya_city_item),
		  }, 
		  //重庆
		  { res.getStringArray(R.array.chongqing_city_item), 
		  }, 
		  //四川 成都、自贡、攀枝花、泸州、德阳、绵阳、广元、遂宁、内江
		  // 乐山、南充、眉山、宜宾、广安、达州、雅安、巴中、资阳、阿坝州、甘孜州、凉山
		  {  
			  res.getStringArray(R.array.chengdu_city_item), 
		      res.getStringArray(R.array.zigong_city_item),
		      res.getStringArray(R.array.panzhihua_city_item),
		      res.getStringArray(R.array.luzhou_city_item),
		      res.getStringArray(R.array.deyang_city_item),
		      res.getStringArray(R.array.mianyang_city_item),
		      res.getStringArray(R.array.guangyuan_city_item),
		      res.getStringArray(R.array.suining_city_item),
		      res.getStringArray(R.array.neijiang_city_item),
		      res.getStringArray(R.array.leshan_city_item),							
		      res.getStringArray(R.array.nanchong_city_item),
			  res.getStringArray(R.array.meishan_city_item),
			  res.getStringArray(R.array.yibing_city_item),
			  res.getStringArray(R.array.guangan_city_item),
			  res.getStringArray(R.array.dazhou_city_item),
			  res.getStringArray(R.array.yaan_city_item),
			  res.getStringArray(R.array.bazhong_city_item),
			  res.getStringArray(R.array.ziyang_city_item),
			  res.getStringArray(R.array.abei_city_item),
			  res.getStringArray(R.array.ganmu_city_item),							
			  res.getStringArray(R.array.liangshan_city_item),
		  }, 
		  //贵州  贵阳、六盘水、遵义、安顺、铜仁、黔西南、毕节、黔东南、黔南
		  { 
			  res.getStringArray(R.array.guiyang_city_item),
			  res.getStringArray(R.array.lupanshui_city_item),
			  res.getStringArray(R.array.zhunyi_city_item),
			  res.getStringArray(R.array.anshun_city_item),
			  res.getStringArray(R.array.tongren_city_item),
			  res.getStringArray(R.array.qingxinan_city_item),
			  res.getStringArray(R.array.biji_city_item),
			  res.getStringArray(R.array.qingdongnan_city_item),
			  res.getStringArray(R.array.qingnan_city_item),
		  },
		  //云南
		  {  res.getStringArray(R.array.kunming_city_item), 
			 res.getStringArray(R.array.qujing_city_item),
			 res.getStringArray(R.array.yuexi_city_item),
			 res.getStringArray(R.array.baoshan_city_item),
			 res.getStringArray(R.array.zhaotong_city_item),
		     res.getStringArray(R.array.lijiang_city_item),
			 res.getStringArray(R.array.simao_city_item),
			 res.getStringArray(R.array.lingcang_city_item),
		     res.getStringArray(R.array.chuxiong_city_item),
		     res.getStringArray(R.array.honghe_city_item),
		     res.getStringArray(R.array.wenshan_city_item),
			 res.getStringArray(R.array.xishuangbanna_city_item),
			 res.getStringArray(R.array.dali_city_item),
			 res.getStringArray(R.array.dehuang_city_item),
			 res.getStringArray(R.array.nujiang_city_item),
			 res.getStringArray(R.array.diqing_city_item),
		  }, 
		  //西藏 拉萨、昌都、山南、日喀则、那曲、阿里、林芝
		  {
			  res.getStringArray(R.array.lasa_city_item),
			  res.getStringArray(R.array.changdu_city_item),
			  res.getStringArray(R.array.shannan_city_item),
			  res.getStringArray(R.array.rgeze_city_item),
			  res.getStringArray(R.array.naqu_city_item),
			  res.getStringArray(R.array.ali_city_item),
			  res.getStringArray(R.array.linzhi_city_item),
		  }, 
		  //甘肃  兰州、嘉峪关、金昌、白银、天水、武威、张掖、平凉
		  // 酒泉、庆阳、定西、陇南、临夏、甘南
		  { res.getStringArray(R.array.lanzhou_city_item), 
			res.getStringArray(R.array.jiayuguan_city_item),
			res.getStringArray(R.array.jinchang_city_item),
			res.getStringArray(R.array.baiyin_city_item),
			res.getStringArray(R.array.tianshui_city_item),
			res.getStringArray(R.array.wuwei_city_item),
			res.getStringArray(R.array.zhangyue_city_item),
			res.getStringArray(R.array.pingliang_city_item),
			res.getStringArray(R.array.jiuquan_city_item),
			res.getStringArray(R.array.qingyang_city_item),
			res.getStringArray(R.array.dingxi_city_item),
			res.getStringArray(R.array.longnan_city_item),
			res.getStringArray(R.array.linxia_city_item),
			res.getStringArray(R.array.gannan_city_item),
		  }, 
		  //青海  西宁 、海东、 海北、 黄南、 海南、果洛、 玉树、 海西
		  { 
			  res.getStringArray(R.array.xining_city_item),
			  res.getStringArray(R.array.haidong_city_item),
			  res.getStringArray(R.array.haibai_city_item),
			  res.getStringArray(R.array.huangnan_city_item),
			  res.getStringArray(R.array.hainan_city_item),
			  res.getStringArray(R.array.guluo_city_item),
			  res.getStringArray(R.array.yushu_city_item),
			  res.getStringArray(R.array.haixi_city_item),
		  }, 
		  //宁夏、银川、石嘴山、吴忠、固原、中卫
		  { 
			  res.getStringArray(R.array.yinchuan_city_item),
			  res.getStringArray(R.array.shizuishan_city_item),
			  res.getStringArray(R.array.wuzhong_city_item),
			  res.getStringArray(R.array.guyuan_city_item),
			  res.getStringArray(R.array.zhongwei_city_item),
		  }, 
		  //新疆 乌鲁木齐、克拉玛依、吐鲁番、哈密、昌吉、博尔塔拉、巴音郭楞、阿克苏、克孜勒苏、喀什、和田、伊犁
			// 塔城、阿勒泰、石河子、阿拉尔、图木舒克、五家渠
		  { 
			  res.getStringArray(R.array.wulumuqi_city_item),
			  res.getStringArray(R.array.kelamayi_city_item),
			  res.getStringArray(R.array.tulyfan_city_item),
			  res.getStringArray(R.array.hami_city_item),
			  res.getStringArray(R.array.changji_city_item),
			  res.getStringArray(R.array.boertala_city_item),
			  res.getStringArray(R.array.bayinguolen_city_item),
			  res.getStringArray(R.array.akesu_city_item),
			  res.getStringArray(R.array.kemuleisu_city_item),
			  res.getStringArray(R.array.geshen_city_item),							
			  res.getStringArray(R.array.hetian_city_item),
			  res.getStringArray(R.array.yili_city_item),
			  res.getStringArray(R.array.tacheng_city_item),
			  res.getStringArray(R.array.aleitai_city_item),
			  res.getStringArray(R.array.shihezi_city_item),
			  res.getStringArray(R.array.alaer_city_item),
			  res.getStringArray(R.array.tumushihe_city_item),
			  res.getStringArray(R.array.wujiaqu_city_item),
		  }, 
		 //香港//澳门//台湾
		 {res.getStringArray(R.array.hongkong_city_item)},{res.getStringArray(R.array.aomen_city_item)},{res.getStringArray(R.array.taiwan_city_item)},
		};
	}
	private void initView() {
		// Back control: it leaves this screen without using any selection in progress.
		mSelectAddrBack = (LinearLayout) findViewById(R.id.receive_back);
		mSelectAddrBack.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				// The intent here only carries data for setResult; nothing starts this component.
				Intent intent = new Intent(SelectAddrActivity.this,AddressInfoActivity.class);
				// Sends the caller's own oldAddr back under "addr" with RESULT_OK_2, so a caller
				// that used startActivityForResult gets back the address it passed in.
				intent.putExtra("addr", oldAddr);
				setResult(RESULT_OK_2,intent);
				finish();
			}
		});
		mTxtProvinceItem = (TextView) findViewById(R.id.txt_province_item);
		// Both labels route to onClick, which uses them to step back one level.
		mTxtProvinceItem.setOnClickListener(this);
		mTxtCity = (TextView) findViewById(R.id.txt_city);
		mTxtCity.setOnClickListener(this);
		mLayoutAddress = (LinearLayout) findViewById(R.id.layout_address);
		// The city and district lists are bound once here; the province list is bound in initPro
		// because initPro runs again from onClick.
		mSelectCityList = (ListView) findViewById(R.id.select_city_list);
		mSelectQuList = (ListView) findViewById(R.id.select_qu_list);
		initPro();
	}
	private void initPro() {
		// Re-looking up the same view is harmless and lets initPro be called again to reset the
		// province list with a fresh adapter and listener.
		mSelectProvinceList = (ListView) findViewById(R.id.select_province_list);
		adapter = new SelectCityAdapter(this, province);		
		mSelectProvinceList.setAdapter(adapter);
		mSelectProvinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Shows the chosen province in its label and hides the province list, moving the
				// user to the city step.
				mTxtProvinceItem.setVisibility(View.VISIBLE);
				mTxtProvinceItem.setText(province[position]);
				mSelectProvinceList.setVisibility(View.GONE);
				// Copies the province's city row; the copy becomes the city list and is kept in
				// oldCity for stepping back later.
				String[] tmp = new String[adds[position].length];
				for(int i=0;i<adds[position].length;i++){
					tmp[i] = adds[position][i];
				}
				mSelectCityList.setVisibility(View.VISIBLE);
				oldCity = tmp;
				// Remembered together with oldCity so that tapping the city label can call
				// selectProvince(oldCity, index) and reach the same state.
				index = position;
				selectProvince(tmp,position);
				
			}
		});
	}

	/**
	 * Shows tmp as the city list and installs a listener that captures pos. The listener reads
	 * names from adds[pos], not from tmp, so tmp must match adds[pos] row for row; both callers
	 * pass a copy of that row.
	 */
	private void selectProvince(String[] tmp, final int pos) {
		mSelectCityList.setVisibility(View.VISIBLE);
		adapter = new SelectCityAdapter(this, tmp);
		mSelectCityList.setAdapter(adapter);
		mSelectCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				mTxtCity.setVisibility(View.VISIBLE);
				// List item positions are non-negative, so the city label normally takes the
				// tapped name; otherwise it keeps its old text.
				if(position>= 0){
					mTxtCity.setText(adds[pos][position]);
				}	
				// Hides the city list before the district step.
				mSelectCityList.setVisibility(View.GONE);
				// Districts are loaded only while the district list is hidden. If it is already
				// visible, the else branch just returns, leaving the earlier district list and its
				// listener in place with the city list hidden.
				if(mSelectQuList.getVisibility() == View.GONE){					
					mSelectQuList.setVisibility(View.VISIBLE);
					// Example: province 3, city 2 gives qus[3][2]; its entries are copied into p,
					// which the district listener captures to look up the tapped name.
					final String[] p = new String[qus[pos][position].length];
					for(int i=0;i<qus[pos][position].length;i++){
						p[i] = qus[pos][position][i];
						// Logs each district name at debug level under the tag "TAG".
						Log.d("TAG", " tmp[pos][i]==="+p[i]);
					}
					// SelectAddrActivity.this is needed because plain this inside the anonymous
					// listener is the listener, not the activity.
					adapter = new SelectCityAdapter(SelectAddrActivity.this, p);
					mSelectQuList.setAdapter(adapter);
					mSelectQuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position2, long id) {
					      // Joined with no separator: province label text, then city label text,
					      // then the tapped district. For example, labels "X" and "Y" and district
					      // "Z" give "XYZ".
					      address = mTxtProvinceItem.getText().toString() + mTxtCity
									.getText().toString() + p[position2];													

							Intent intent = new Intent(SelectAddrActivity.this,AddressInfoActivity.class);							
							//由添加收货地址页面进入此页面，处理添加收货方式地址信息操作
							if(flag == 0 ){
								intent.putExtra("addre", address);  
								//标记由添加收货地址页面进入地址信息页面
								intent.putExtra("sign", 1);	
								// finish comes after startActivity so the new screen replaces this
								// one in the back stack.
								startActivity(intent);
								finish();
							}
							//由添新增收货地址进入此页面，标记RESULT_OK_1
							else if(flag == 1){	
								// Flag 1 returns the address under "addr" with RESULT_OK_1 to the
								// caller instead of starting anything.
								intent.putExtra("addr", address);
								setResult(RESULT_OK_1,intent);
								finish();
							}
							//由编辑地址信息地址信息进入此页面，标记RESULT_OK_3
							else if(flag == 2|flag == 3){
								// Sets the same component the constructor already named.
								intent.setClass(SelectAddrActivity.this, AddressInfoActivity.class);
								intent.putExtra("flag",RESULT_OK_3);
								intent.putExtra("addr", address);
								// Forwards the incoming "order" boolean, false when absent, along
								// with RESULT_OK_3 as "flag" and the address under "addr".
								intent.putExtra("order", getIntent().getBooleanExtra("order", false));
								startActivity(intent);
								finish();
							}
						}
					});
				}else{
					// Ends the handler with the city list already hidden and the district list
					// unchanged.
					return;
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Only the two labels are registered with this listener, so these two cases cover every
		// call.
		switch (v.getId()) {
		case R.id.txt_province_item:
			// Because && binds tighter than ||, this reads as (province label, district list and
			// city label all visible) or (province label and city list visible). In other words,
			// it acts once a province is chosen, whether the user is at the city step or the
			// district step.
			if(mTxtProvinceItem.getVisibility()==View.VISIBLE && 
			   mSelectQuList.getVisibility()==View.VISIBLE &&
			   mTxtCity.getVisibility() == View.VISIBLE||
			   mTxtProvinceItem.getVisibility()==View.VISIBLE && 
			   mSelectCityList.getVisibility()== View.VISIBLE){
				mSelectCityList.setVisibility(View.GONE);
				mTxtProvinceItem.setVisibility(View.GONE);						
				// The district list must be GONE again so that the next city tap passes the
				// visibility check and loads fresh districts.
				mSelectQuList.setVisibility(View.GONE);
				mTxtCity.setVisibility(View.GONE);
				// Returns to the first step with only the province list showing.
				mSelectProvinceList.setVisibility(View.VISIBLE);
		        // Rebuilds the province adapter and listener; index and oldCity keep their old
		        // values until the next province tap replaces them.
		        initPro();
			}			
			break;
       //市
		case R.id.txt_city:
				// Acts only at the district step, taking the user back to the last province's city
				// list.
				if(mTxtCity.getVisibility() == View.VISIBLE&&
				   mSelectQuList.getVisibility()==View.VISIBLE){
					mTxtCity.setVisibility(View.GONE);
					// Hiding the district list here is what lets the next city tap refill it,
					// since the city listener skips loading while that list is visible.
					mSelectQuList.setVisibility(View.GONE);
					// Reuses the saved row and position, so the city listener reads from the same
					// adds row as before.
					selectProvince(oldCity,index);
				}	
	     break;
		// No other view is registered with this listener, so nothing is handled here.
		default:
			break;
		}
	}	
}
