/*
 * Hosts a creation form. It loads spinner labels and a province → city → county table from
 * string-array resources, lets the user pick an address through three chained drop-down popups,
 * and checks a typed verification code. Tapping the address row opens the province list, and a
 * province pick copies its city row into a second popup. A city pick then opens the county list
 * from the matching qus entry, and each step rewrites the address text from the shared provinces,
 * citys and street fields. The code image and expectedCode come from the shared Code instance and
 * are renewed by the change link, while submitting compares the trimmed input with expectedCode
 * and answers with a toast. initDate must run before initView, because the spinners and popups
 * read the arrays it fills.
 */
package com.dalvilin.factoryApp.user.create;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvilin.factoryApp.R;
import com.dalvilin.factoryApp.adapter.SelectProvinceAdapter;
import com.dalvilin.factoryApp.fragment.MainBottomActivity;
import com.dalvilin.factoryApp.view.Code;
import com.dalvilin.factoryApp.view.CornerListView;

/**
 * 设计师创建界面
 */
public class CreateDesignActivity extends Activity{

	private ImageView mImgCreate0,mImgCreate1,mImgCreate2,mImgCreateCode;//头像
	private EditText mEdtCreateName,mEdtCreatePhone,mEdtCreateTime,mEdtCreateDescribe,mEdtCreateCode;//昵称;手机号;日期;宅邸描述;验证码
	private LinearLayout mLyCreateCommon;//公共父层
	private TextView mTxtCreateProvince,mTxtCreateChange;//地址;更换验证码十字
	private LinearLayout mLayoutProvince,mLayoutUserType;//收获地址;
	/**
	 * Both spinners are filled in initView, one from mUserType and one from mCreateType, in
	 * resource order.
	 */
	private Spinner mUserTypeSpinner,mCreateTypeSpinner;//用户类型下拉列
	private Button mBtnCreateCommit;	//创建提交按钮;验证码;
	private LinearLayout mLyCreateBack;//返回
	private ScrollView scrollView;
	private String[] mUserType;//用户类型
	private String[] mCreateType;//创建类型
	private String[][] adds;//市数据
	private String[][][] qus;//县数据
	private String[] province;//省数据
	/**
	 * Read from the launch intent's "flag" extra. The back row turns 1 or 4 into a matching fragId
	 * extra and ignores any other value.
	 */
	private int flag ;
	/**
	 * The text that the typed verification code must equal. It is replaced each time a new code
	 * image is shown, so a code read from an older image no longer passes.
	 */
	private String expectedCode = null;
	/**
	 * popupWindow holds the current province popup, and each call to showSelectWindow replaces it.
	 * The city and county popups are kept in local variables instead.
	 */
	private PopupWindow pop,popupWindow;//省PopWindow
	/**
	 * Set in showSelectWindow's item handler to the position of the last picked province.
	 */
	private int index=0;
	/**
	 * The chosen address parts, which the later popups join into the address text. citys and
	 * street keep their old values until a new pick overwrites them.
	 */
	private String provinces,citys,street;
	/**
	 * A copy of the last picked province's city list, stored next to index.
	 */
	private String []array;
	private ImageButton popButton;
	private EditText popEt;
	private int mark = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create);
		// initDate comes first, because initView builds spinner adapters from mUserType and
		// mCreateType, and the popups it wires index province, adds and qus.
		initDate();
		initView();
	}

	/**
	 * 获取数据
	 */
	private void initDate(){
		// Defaults to 0 when the extra is missing. In that case going back adds no fragId.
		flag = getIntent().getIntExtra("flag", 0);
		// Both label arrays come straight from resources and are handed to the spinner adapters in
		// initView.
		mUserType = getResources().getStringArray(R.array.user_type);//获取user_type资源
		mCreateType = getResources().getStringArray(R.array.create_type);
		Resources res = getResources();
		// province keeps the province_item order element for element. A position p picked from
		// this list is used directly as the row index into adds and qus, so the resource order and
		// both tables must stay aligned, and province must not hold more entries than adds has
		// rows.
		String []ptmp = getResources().getStringArray(R.array.province_item);
		province = new String[ptmp.length];
		for (int i = 0; i < ptmp.length; i++) {
			province[i] = ptmp[i];
		}
		
		
		// 34 rows, one city list per province, in the same order as province_item. adds[p][c]
		// names the city whose county list is qus[p][c].
		adds = new String[][]{
				res.getStringArray(R.array.shanxi2_province_item),
				res.getStringArray(R.array.beijin_province_item),
				res.getStringArray(R.array.tianjin_province_item),
				res.getStringArray(R.array.heibei_province_item),
				res.getStringArray(R.array.shanxi1_province_item),
				res.getStringArray(R.array.neimenggu_province_item),
				res.getStringArray(R.array.liaoning_province_item),
				res.getStringArray(R.array.jilin_province_item),
				res.getStringArray(R.array.heilongjiang_province_item),
				res.getStringArray(R.array.shanghai_province_item),
				res.getStringArray(R.array.jiangsu_province_item),
				res.getStringArray(R.array.zhejiang_province_item),
				res.getStringArray(R.array.anhui_province_item),
				res.getStringArray(R.array.fujian_province_item),
				res.getStringArray(R.array.jiangxi_province_item),
				res.getStringArray(R.array.shandong_province_item),
				res.getStringArray(R.array.henan_province_item),
				res.getStringArray(R.array.hubei_province_item),
				res.getStringArray(R.array.hunan_province_item),
				res.getStringArray(R.array.guangdong_province_item),
				res.getStringArray(R.array.guangxi_province_item),
				res.getStringArray(R.array.hainan_province_item),
				res.getStringArray(R.array.chongqing_province_item),
				res.getStringArray(R.array.sichuan_province_item),
				res.getStringArray(R.array.guizhou_province_item),
				res.getStringArray(R.array.yunnan_province_item),
				res.getStringArray(R.array.xizang_province_item),
				res.getStringArray(R.array.gansu_province_item),
				res.getStringArray(R.array.qinghai_province_item),
				res.getStringArray(R.array.linxia_province_item),
				res.getStringArray(R.array.xinjiang_province_item),
				res.getStringArray(R.array.hongkong_province_item),
				res.getStringArray(R.array.aomen_province_item),
				res.getStringArray(R.array.taiwan_province_item)};
		
		// Rows of qus line up with rows of adds and with the province_item order, so qus[p][c] is
		// the county list for city adds[p][c]. Each qus[p] needs at least as many entries as
		// adds[p] has cities, or picking a later city throws ArrayIndexOutOfBoundsException in
		// showAddPop. For example, qus[0] holds ten arrays, so cities 0 to 9 of the first province
		// can be opened.
		qus = new String[][][]{{res.getStringArray(R.array.xian_city_item),
			res.getStringArray(R.array.tongchuan_city_item),
			res.getStringArray(R.array.baoji_city_item),
			res.getStringArray(R.array.xianyang_city_item),
			res.getStringArray(R.array.weinan_city_item),
			res.getStringArray(R.array.yanan_city_item),
			res.getStringArray(R.array.hanzhong_city_item),
			res.getStringArray(R.array.yulin_city_item),
			res.getStringArray(R.array.ankang_city_item),	
			res.getStringArray(R.array.shangluo_city_item)},
			{res.getStringArray(R.array.beijin_city_item)},
			{res.getStringArray(R.array.tianjin_city_item)},
			{res.getStringArray(R.array.shijiazhuang_city_item),
			res.getStringArray(R.array.tangshan_city_item),
			res.getStringArray(R.array.qinghuangdao_city_item),
			res.getStringArray(R.array.handan_city_item),
			res.getStringArray(R.array.xingtai_city_item), 
			res.getStringArray(R.array.baoding_city_item),
			res.getStringArray(R.array.zhangjiakou_city_item),
			res.getStringArray(R.array.chengde_city_item),
			res.getStringArray(R.array.cangzhou_city_item),
			res.getStringArray(R.array.langfang_city_item),
			res.getStringArray(R.array.hengshui_city_item)
		},
		{ res.getStringArray(R.array.taiyuan_city_item), 
			res.getStringArray(R.array.datong_city_item),
			res.getStringArray(R.array.yangquan_city_item),
			res.getStringArray(R.array.changzhi_city_item),
			res.getStringArray(R.array.jincheng_city_item), 
			res.getStringArray(R.array.shuozhou_city_item),
			res.getStringArray(R.array.jinzhong_city_item),
			res.getStringArray(R.array.yuncheng_city_item),
			res.getStringArray(R.array.xinzhou_city_item),
			res.getStringArray(R.array.linfen_city_item),
			res.getStringArray(R.array.lvliang_city_item)
		},
		{ res.getStringArray(R.array.huhehaote_city_item),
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
			 res.getStringArray(R.array.alashanmeng_city_item)
		},
		{ res.getStringArray(R.array.shenyang_city_item),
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
			res.getStringArray(R.array.huludao_city_item)
		},
		{ res.getStringArray(R.array.changchun_city_item),
			res.getStringArray(R.array.jilin_city_item),
			res.getStringArray(R.array.siping_city_item),
			res.getStringArray(R.array.liaoyuan_city_item),
			res.getStringArray(R.array.tonghua_city_item),
			res.getStringArray(R.array.baishan_city_item),
			res.getStringArray(R.array.songyuan_city_item), 
			res.getStringArray(R.array.baicheng_city_item),
			res.getStringArray(R.array.yanbian_city_item)
		},
		{ res.getStringArray(R.array.haerbing_city_item),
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
			res.getStringArray(R.array.daxinganling_city_item)
		},
		{ res.getStringArray(R.array.shanghai_city_item) },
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
			res.getStringArray(R.array.suqian_city_item)
		},
		{ res.getStringArray(R.array.hangzhou_city_item),
			res.getStringArray(R.array.ningbo_city_item),
			res.getStringArray(R.array.wenzhou_city_item),
			res.getStringArray(R.array.jiaxing_city_item),
			res.getStringArray(R.array.zejiang_huzhou_city_item),
			res.getStringArray(R.array.shaoxing_city_item),
			res.getStringArray(R.array.jinhua_city_item),
			res.getStringArray(R.array.quzhou_city_item),
			res.getStringArray(R.array.zhoushan_city_item),
			res.getStringArray(R.array.zejiang_taizhou_city_item),
			res.getStringArray(R.array.lishui_city_item)
		},
		{ res.getStringArray(R.array.hefei_city_item), 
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
			res.getStringArray(R.array.xuancheng_city_item)
		},
		{ res.getStringArray(R.array.huzhou_city_item), 
			res.getStringArray(R.array.xiamen_city_item), 
			res.getStringArray(R.array.putian_city_item), 
			res.getStringArray(R.array.sanming_city_item), 
			res.getStringArray(R.array.quanzhou_city_item), 
			res.getStringArray(R.array.zhangzhou_city_item), 
			res.getStringArray(R.array.nanp_city_item), 
			res.getStringArray(R.array.longyan_city_item), 
			res.getStringArray(R.array.ningde_city_item)
		},
		{ res.getStringArray(R.array.nanchang_city_item),
			res.getStringArray(R.array.jingdezhen_city_item), 
			res.getStringArray(R.array.pingxiang_city_item),
			res.getStringArray(R.array.jiujiang_city_item),
			res.getStringArray(R.array.xinyu_city_item),
			res.getStringArray(R.array.yingtan_city_item),
			res.getStringArray(R.array.ganzhou_city_item),
			res.getStringArray(R.array.jian_city_item),
			res.getStringArray(R.array.jiangxi_yichun_city_item),
			res.getStringArray(R.array.jiangxi_wuzhou_city_item),	
			res.getStringArray(R.array.shangrao_city_item)
		},
		{ res.getStringArray(R.array.jinan_city_item),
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
			res.getStringArray(R.array.heze_city_item)
		},
		{ res.getStringArray(R.array.zhenshou_city_item), 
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
			res.getStringArray(R.array.zhumadian_city_item)
		},
		{ res.getStringArray(R.array.wuhan_city_item), 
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
			res.getStringArray(R.array.shenglongjia_city_item)
		},
		{ res.getStringArray(R.array.changsha_city_item), 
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
			res.getStringArray(R.array.xiangxi_city_item)
		},
		{ res.getStringArray(R.array.guangzhou_city_item), 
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
			res.getStringArray(R.array.yunfu_city_item)
		},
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
			res.getStringArray(R.array.chuangzuo_city_item)
		},
		{ res.getStringArray(R.array.haikou_city_item), 
			res.getStringArray(R.array.sanya_city_item)
		},
		{ res.getStringArray(R.array.chongqing_city_item) },
		{ res.getStringArray(R.array.chengdu_city_item), 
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
			res.getStringArray(R.array.liangshan_city_item)
		},
		{ res.getStringArray(R.array.guiyang_city_item), 
			res.getStringArray(R.array.lupanshui_city_item), 
			res.getStringArray(R.array.zhunyi_city_item), 
			res.getStringArray(R.array.anshun_city_item), 
			res.getStringArray(R.array.tongren_city_item), 
			res.getStringArray(R.array.qingxinan_city_item), 
			res.getStringArray(R.array.biji_city_item), 
			res.getStringArray(R.array.qingdongnan_city_item),	
			res.getStringArray(R.array.qingnan_city_item)	
		},
		{ res.getStringArray(R.array.kunming_city_item), 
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
			res.getStringArray(R.array.diqing_city_item)
		},
		{ res.getStringArray(R.array.lasa_city_item), 
			res.getStringArray(R.array.changdu_city_item), 
			res.getStringArray(R.array.shannan_city_item), 
			res.getStringArray(R.array.rgeze_city_item), 
			res.getStringArray(R.array.naqu_city_item), 
			res.getStringArray(R.array.ali_city_item),
			res.getStringArray(R.array.linzhi_city_item)
		},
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
			res.getStringArray(R.array.gannan_city_item)
		},
		{ res.getStringArray(R.array.xining_city_item), 
			res.getStringArray(R.array.haidong_city_item), 
			res.getStringArray(R.array.haibai_city_item), 
			res.getStringArray(R.array.huangnan_city_item), 
			res.getStringArray(R.array.hainan_city_item), 
			res.getStringArray(R.array.guluo_city_item), 
			res.getStringArray(R.array.yushu_city_item), 
			res.getStringArray(R.array.haixi_city_item)
		},
		{ res.getStringArray(R.array.yinchuan_city_item), 
			res.getStringArray(R.array.shizuishan_city_item), 
			res.getStringArray(R.array.wuzhong_city_item),
			res.getStringArray(R.array.guyuan_city_item),
			res.getStringArray(R.array.zhongwei_city_item)
		},
		{ res.getStringArray(R.array.wulumuqi_city_item), 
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
		{ res.getStringArray(R.array.hongkong_city_item) },
		{ res.getStringArray(R.array.aomen_city_item) },
		{ res.getStringArray(R.array.taiwan_city_item) },
		};
	}
	
	/**
	 * 初始化控件
	 */
	private void initView(){
		// Views are looked up after setContentView has inflated the layout, and each listener
		// below reads fields that initDate has already filled.
		mImgCreate0 = (ImageView) findViewById(R.id.img_create_0);
		mImgCreate1 = (ImageView) findViewById(R.id.img_create_1);
		mImgCreate2 = (ImageView) findViewById(R.id.img_create_2);
		mEdtCreateName = (EditText) findViewById(R.id.edt_create_name);
		
		mEdtCreatePhone = (EditText) findViewById(R.id.edt_create_phone);
		
		mEdtCreateTime = (EditText) findViewById(R.id.edt_create_time);
		mEdtCreateDescribe = (EditText) findViewById(R.id.edt_create_describe);
		
		
		mEdtCreateCode = (EditText) findViewById(R.id.edt_create_code);
		mLyCreateCommon = (LinearLayout) findViewById(R.id.layout_common_create);
		
		mTxtCreateProvince = (TextView) findViewById(R.id.txt_create_province);
		mLayoutProvince = (LinearLayout) findViewById(R.id.create_province);
		//地址弹出框按钮 
		mLayoutProvince.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Both branches open the full province list under the address row. The first also
				// logs the current text, and the second opens the list only once province has been
				// loaded.
				if(provinces != null && mTxtCreateProvince.getText().toString()==provinces){
					Log.d("TAG","text0+++=="+mTxtCreateProvince.getText().toString());;
					showSelectWindow(mLayoutProvince,province);
				}else {
					if (province != null) {
						showSelectWindow(mLayoutProvince,province);
					}
				}
			}
		});
		mImgCreateCode = (ImageView) findViewById(R.id.img_create_code);
		// expectedCode is read from the same Code instance right after its bitmap is shown, and
		// the commit handler compares the typed input with it.
		mImgCreateCode.setImageBitmap(Code.getInstance().getBitmap());
		expectedCode = Code.getInstance().getCode();
		mTxtCreateChange = (TextView) findViewById(R.id.txt_create_change);
		mTxtCreateChange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Refreshing swaps both the image and expectedCode, so a code typed from the
				// earlier image stops matching.
				mImgCreateCode.setImageBitmap(Code.getInstance().getBitmap());
				expectedCode = Code.getInstance().getCode();
			}
		});
		mUserTypeSpinner = (Spinner) findViewById(R.id.user_type_spinner);
		//adapter   
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(CreateDesignActivity.this,
				android.R.layout.simple_spinner_item, mUserType);
		// The closed spinner shows simple_spinner_item rows and the open list uses
		// simple_spinner_dropdown_item, both filled from the user_type array.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//下拉列表adapter的关联
		mUserTypeSpinner.setAdapter(adapter);
		
		mUserTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
				// Restyles the view of the selected item after each choice, to dark grey text at
				// size 10. setTextSize with a bare number treats it as scaled pixels.
				TextView tv = (TextView) arg1;
				tv.setTextColor(getResources().getColor(R.color.black_grey));
				tv.setTextSize(10);
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		mCreateTypeSpinner = (Spinner) findViewById(R.id.create_type_spinner);
		//adapter   
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(CreateDesignActivity.this,
				android.R.layout.simple_spinner_item, mCreateType);
		// Same setup as the user-type spinner, but filled from the create_type array.
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		//下拉列表adapter的关联
		mCreateTypeSpinner.setAdapter(adapter1);
		
		mCreateTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
				// Same restyling as the user-type spinner: grey text at 10 scaled pixels.
				TextView tv = (TextView) arg1;
				tv.setTextColor(getResources().getColor(R.color.black_grey));
				tv.setTextSize(10);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		mBtnCreateCommit = (Button) findViewById(R.id.btn_create_commit);
		mBtnCreateCommit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Surrounding spaces are trimmed before any check, so input made only of spaces
				// counts as empty and gets the first toast.
				String  v_code = mEdtCreateCode.getText().toString().trim();
				if(v_code == null || v_code.equals("")){
					Toast.makeText(CreateDesignActivity.this, "没有填写验证码", Toast.LENGTH_LONG).show();
				}else{
					// String.equals is exact and case-sensitive, so input that differs from the
					// shown code only in letter case is rejected.
					if(!v_code.equals(expectedCode)){
						Toast.makeText(CreateDesignActivity.this, "验证码填写不正确", Toast.LENGTH_LONG).show();
					} else{
						
						Toast.makeText(CreateDesignActivity.this, "操作成功", Toast.LENGTH_LONG).show();

					}
					
				}
			}
		});
		
		mLyCreateBack = (LinearLayout) findViewById(R.id.ly_cteate_back);//返回
		mLyCreateBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// For example, flag 4 from the launch intent gives fragId 4 on the new
				// MainBottomActivity intent. Flag 0, or any value other than 1 or 4, sends no
				// fragId.
				Intent intent = new Intent(CreateDesignActivity.this,MainBottomActivity.class);
				if (flag == 1) {
					intent.putExtra("fragId", 1);
				}else if (flag == 4) {
					intent.putExtra("fragId", 4);
				}
				startActivity(intent);
			}
		});
		
	}
	
	/**
	 * 弹出PopupWindow
	 * @param ly 
	 * @param data 数据源
	 * 
	 */
	private void showSelectWindow(final LinearLayout ly,final String[] data) {
		
		// All three address levels use the popup_price layout, each with its own
		// SelectProvinceAdapter over the given array.
		View view = LayoutInflater.from(this).inflate(R.layout.popup_price, null);
		ListView lst = (ListView) view.findViewById(R.id.lst_popup_price);
		SelectProvinceAdapter adapter = new SelectProvinceAdapter(CreateDesignActivity.this, data);
		lst.setAdapter(adapter);
		// The width is two thirds of the common layout's current width in integer pixels, for
		// example 1000 * 2 / 3 = 666. The height wraps the list.
		popupWindow = new PopupWindow(view,
				mLyCreateCommon.getWidth() *2/3, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take touches and key events. showAsDropDown places it under the
		// anchor row, offset 1 pixel down.
		popupWindow.setFocusable(true);
		popupWindow.showAsDropDown(ly, 0, 1);
		popupWindow.update();
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				// pos indexes the province field rather than the data argument. This relies on
				// data being the province list, which every caller in this class passes.
				provinces = province[pos];
				mTxtCreateProvince.setText(provinces);
				mTxtCreateProvince.setTextSize(10);
					
					// The picked province's city row is copied into a fresh array. That array
					// feeds the city popup and is also stored in array, alongside index.
					String []tmp  =new String[adds[pos].length];

					for (int i = 0; i < adds[pos].length; i++) {
						tmp[i] = adds[pos][i];
						
					}
							index = pos;
							array = tmp;
							// The city popup is shown before this one is dismissed, and both
							// anchor to the same row. pos goes on as the province row that
							// showAddPop uses to index adds and qus.
							showAddPop(ly,tmp,pos);
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
			}
		});
		
		// 触摸弹框内容时关闭弹框
		popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (popupWindow != null) {
					popupWindow.setFocusable(false);
					popupWindow.dismiss();
				}
				return true;
			}
		});
	}
	
	
	/**
	 * Shows the cities of province row pr, where data is that row's city list. pr is kept so the
	 * picked city can be looked up in adds and its counties in qus. The address text can reopen
	 * this popup with the same arguments.
	 */
	private void showAddPop(final LinearLayout ly,final String[] data,final int pr){
		View view = LayoutInflater.from(this).inflate(R.layout.popup_price, null);//弹框
		ListView lst = (ListView) view.findViewById(R.id.lst_popup_price);//弹框显示
		SelectProvinceAdapter adapter = new SelectProvinceAdapter(CreateDesignActivity.this, data);
		lst.setAdapter(adapter);
		// Sized and placed like the province popup. It is held in a final local, so the listeners
		// below dismiss this instance rather than the shared popupWindow field.
		final PopupWindow spopupWindow = new PopupWindow(view,
				mLyCreateCommon.getWidth() *2/3, ViewGroup.LayoutParams.WRAP_CONTENT);
		spopupWindow.setFocusable(true);
		spopupWindow.showAsDropDown(ly, 0, 1);
		spopupWindow.update();
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				// The city name comes from adds[pr], not from data; both hold the same entries for
				// every call made in this class. For example, province row 3 and city 2 give citys
				// = adds[3][2], and the counties shown next come from qus[3][2].
				citys = adds[pr][pos];
				// Province and city names are joined directly, with no separator between them.
				mTxtCreateProvince.setText(provinces+""+citys);
				if(mTxtCreateProvince.getText().toString().equals(provinces+""+citys)){
					//设置点击时的状态
					ly.setFocusable(false);
					mTxtCreateProvince.setFocusable(true);
					mTxtCreateProvince.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							//重新显示市级弹框
							showAddPop(ly,data,pr);
						}
					});	
				}
				Log.d("TAG","text10+++=="+mTxtCreateProvince.getText().toString());;
					// A fresh copy of qus[pr][pos] feeds the county popup.
					String []tmp  =new String[qus[pr][pos].length];//新的数据源
					
					for (int i = 0; i < qus[pr][pos].length; i++) {
						tmp[i] = qus[pr][pos][i];
						Log.d("TAG"," tmp[pos][i]==="+tmp[i]);
						
					}
					
					// The county popup opens before the city popup is dismissed, anchored to the
					// same row.
					showByAdd(ly,tmp);//显示县级弹框
				if (spopupWindow != null) {
					spopupWindow.dismiss();
				}
			}
		});
		
		// 触摸弹框内容时关闭弹框
		spopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

			// Same touch-to-close behaviour as the province popup, applied to this popup's own
			// instance.
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (spopupWindow != null) {
					spopupWindow.setFocusable(false);
					spopupWindow.dismiss();
				}
				return true;
			}
		});
	}
	
	/**
	 * The last level lists the counties in streets. On a pick it writes the full address and sends
	 * later taps on the address text back to the province list. The shared layout's list is cast
	 * to CornerListView here.
	 */
	private void showByAdd(final LinearLayout ly,final String[] streets) {
		
		View view = LayoutInflater.from(this).inflate(R.layout.popup_price, null);
		CornerListView lst = (CornerListView)view.findViewById(R.id.lst_popup_price);
		SelectProvinceAdapter adapter = new SelectProvinceAdapter(CreateDesignActivity.this, streets);
		lst.setAdapter(adapter);
		// A local final popup, sized at two thirds of the common layout's width like the other two
		// levels.
		final PopupWindow spopupWindow = new PopupWindow(view,
				mLyCreateCommon.getWidth() *2/3, ViewGroup.LayoutParams.WRAP_CONTENT);
		spopupWindow.setFocusable(true);
		spopupWindow.showAsDropDown(ly, 0, 1);
		spopupWindow.update();
		lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int pos, long arg3) {
				// Unlike the city level, the name is taken straight from the passed array, because
				// streets is already the county list.
				street = streets[pos];
				// The address text becomes province, city and county joined with no separator.
				// provinces and citys come from the two earlier picks.
				mTxtCreateProvince.setText(provinces+""+citys+""+street);
				if(mTxtCreateProvince.getText().toString().equals(provinces+""+citys+""+street)){
					//设置点击时的状态
					ly.setFocusable(false);
					mTxtCreateProvince.setFocusable(true);
					// Replaces the city-level click handler set in showAddPop. After a full pick,
					// a tap on the text restarts at the province list, anchored under
					// mLayoutProvince.
					mTxtCreateProvince.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							//从省级重新选择
							showSelectWindow(mLayoutProvince,province);
						}
					});	
				}
				
				// Closing this popup ends the chain, and no further popup is opened.
				if (spopupWindow != null) {
					spopupWindow.dismiss();
				}
			}
		});
		
		// 触摸弹框内容时关闭弹框
		spopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Touching the county popup's content closes it and leaves the address text and
				// the street field unchanged.
				if (spopupWindow != null) {
					spopupWindow.setFocusable(false);
					spopupWindow.dismiss();
				}
				return true;
			}
		});
	}
	
}
