/*
 * Collects the server endpoint strings the app calls, grouped by section: original designs,
 * patents, custom casting, crowdfunded factories, contract foundries, R&D tasks, idle matching,
 * comments, products and plants, then login, version update, user info, Q&A and registration. Most
 * are built by appending a path to IMAGEPATH, whose trailing slash joins the two pieces. A few are
 * written out as full literals instead. Constants ending in '?' are shaped so that text appended
 * to them becomes a query string, while those without it end at the path. As interface fields
 * every one is implicitly public static final, and each is a constant expression, so its value is
 * inlined into the classes that use it and a change needs those classes rebuilt.
 */
package com.dalvilin.factoryApp.PublicMsg;

//接口中所有的成员都应该是public,final,static的属性和public,abstract的方法
//子类中应该使用public或default访问权限来实现公用的方法
public interface NetWorkMsgType {
    //路径名
    public static final String  IMAGEPATH = "http://203.0.113.10:8080/douding/";
    //独创设计上传图片
    public static final String URLPATH_CREATIVE_ADD = "http://203.0.113.10:8080/douding/AddFind";
    /**
     * Written as a full literal rather than from IMAGEPATH, so changing IMAGEPATH does not move
     * this address.
     */
    public static final String URLPATH_GOODIDEA = "http://203.0.113.10:8080/douding/xx";
    /**
     * Server root only, without the path segment that IMAGEPATH adds after it.
     */
    public static final String  HOST = "http://203.0.113.10:8080";

    //添加独创设计（图片，类型，简介）Addoriginality
    public static final String INNOVATE="http://203.0.113.10:8080/douding/Addoriginality.do";
    //显示独创设计点击查询详情并且显示点赞(点赞id，（商品展示id）)原创展示
    public static final String INNOVATEDESTAILS = "http://203.0.113.10:8080/douding/originalityshow.do?";
    //独创设计,专利BCD图片上传
    public static final String CYUPDATEIMAGE = "http://203.0.113.10:8080/douding/CY/imgs.do";
    //独创设计搜索,按名称搜索（品类搜索）1行业，2品类，3子品类
    public static final String INNOVATESEARCH = "http://203.0.113.10:8080/douding/originalityQuery.do?";
    //显示我的独创
    public static final String MYINNOVAGTE="http://203.0.113.10:8080/douding/myoriginality.do?";
    //专利展示
    //显示我的专利
    public static final String MYPROJECT = IMAGEPATH+"showcy.do?";

    //专利申请
    //添加专利信息（图片，专利名）
    public static final String PATENTID = IMAGEPATH+"PatentAdd.do";
    //专利信息
    //去评论，打赏，更新点赞
    public static final String PATENTDESTAILS = IMAGEPATH+"ShowPatent.do?";
    //专利搜索 名称搜索
    public static final String PATENTSEARCH = IMAGEPATH+"PatentLnquiry.do?";
    //我的专利
    public static final String MYPATENT = IMAGEPATH+"mypatent.do?";

    //专利上传图片
    public static final String PATENTDIMAGES = IMAGEPATH+"imgs.do";
    //专利图片上传
    public static final String PATENTADD = IMAGEPATH+"PatentAdd1.do";
    //点击上传成功后把专利信息和图片ID上传
    public static final String PATENTDIMAGES2 = IMAGEPATH+"ZL/imgs.do";
    //密码修改
    public static final String UPDATEPASS = IMAGEPATH+"Accountsupdate.do?";
    //专利申请
//////////////////////////////////////////////////////////////////////////////////////////////
    //定制铸造
    //根据产品名称搜索
    public static final String CUSTOMIZATIONSEARCH = IMAGEPATH+"IDImagsShow.do?";
    //根据专利ID获取详情
    public static final String CUSTOMIZATIONDESTAILS = IMAGEPATH+"customizationIDAdd.do?";
    //新建申请
    public static final String CUSTOMIZATION = IMAGEPATH+"customizationAdd.do";
    //定制铸造图片上传
    public static final String CUSTOMIZATIMAGES = IMAGEPATH+"DZ/imgs.do";

    //我的定制铸造申请
    public static final String MYCUSTOMIZATION = IMAGEPATH+"mycustomization.do?";
//////////////////////////////////////////////////////////////////////////////////////////////////
    //众筹建厂
    //众筹id上传获取
    public static final String FUNDINGID = IMAGEPATH+"ZCinsert.do";


    //众筹建厂,图片上传(厂房图片，产品展示)
    public static final String CROWDFUNDINGDIMAGES = IMAGEPATH+"ZC/imgs.do";
    //众筹建厂,数据展示
    public static final String CROWDFUNDINGDESTAILS = IMAGEPATH+"findById.do?";
    //        根据条件查询（省市县，行业等）内容多余时做分页
    public static final String CROWDFUNDINGSEARCH = IMAGEPATH+"findchild.do?";

    //我的众筹
    public static final String MYCROWDFUNDING = IMAGEPATH+"myfunding.do?";


///////////////////////////////////////////////////////////////////////////////////////////////
    //铸造代工

    //专厂搜索
    public static final String FOUNDRYSEARCH = IMAGEPATH+"Patentinquiry.do?";
    //显示厂房ID,图片，真实地点
    public static final String FOUNDRYDESTAILS = IMAGEPATH+"FoundryShow.do?";
    //添加代工厂房
    public static final String FOUNDRYADD = IMAGEPATH+"foundryAdd.do";
    //厂房图片上传
    public static final String FOUNDRYIMAGES = IMAGEPATH+"DG/imgs.do";
//        任务详情
    public static final String MYFOUNDRY = IMAGEPATH+"myfoundry.do?";
    //我的厂房
    public static final String MYPLANT = IMAGEPATH+"GCShow.do?";


///////////////////////////////////////////////////////////////////////////////////////////////
//    研发制造
    //        发布任务
    public static final String RDID = IMAGEPATH+"YFinsert.do";
    //研发制造图片上传
    public static final String RDDIMAGE = IMAGEPATH+"YF/imgs.do";
    //        研发任务详情
    public static final String RDDESTAILS = IMAGEPATH+"YFfindById.do?";
    //批量查询，传入类型查询所属所有
    public static final String RDSEARCH = IMAGEPATH+"findType.do?";
    //        我的研发
    public static final String MYRD = IMAGEPATH+"mystudy.do?";


///////////////////////////////////////////////////////////////////////////////////////////////


///////////////////////////////////////////////////////////////////////////////////////////////
    //闲置匹配
    //我的闲置匹配
    public static final String UNUSED = IMAGEPATH+"myXZpatent.do?";


    //添加评论
    public static final String COMMENT = IMAGEPATH+"AddComment.do?";
    //评论查询，返回第一级评论（introductionId，1）（introductionId,2）内容多时更新
    public static final String COMMENTSERACH = IMAGEPATH+"ShowComment.do?";

    //添加产品专利
    public static final String PRODUCT = IMAGEPATH+"AddProductpatent.do";
    /**
     * Holds exactly the same string as PRODUCTXQCX, so both names reach one endpoint.
     */
    public static final String PRODUCTCHAXUN = IMAGEPATH+"Showproductpatent.do?";

    /**
     * Has no trailing '?', unlike the query constants around it, so anything appended would
     * lengthen the path instead of forming a query.
     */
    public static final String PLANT = IMAGEPATH+"AddPlant.do";
    //按行业ID，子行业ID，品类ID查询
    public static final String PRODUCTFENYE = IMAGEPATH+"ShowProID.do?";
    /**
     * Equal to PRODUCTCHAXUN; because each is spelled out separately, editing one leaves the other
     * unchanged.
     */
    public static final String PRODUCTXQCX = IMAGEPATH+"Showproductpatent.do?";
    /**
     * Built on IMAGEPATH like its neighbours, and the trailing '?' lets query parameters follow
     * directly.
     */
    public static final String FYPLANT = IMAGEPATH+"ShowPlant.do?";
    public static final String PLANTXIANGQING = IMAGEPATH+"ShowIDPlant.do?";

    //登录
    public static final String LOGIN = IMAGEPATH+"debark.do?";
    //版本更新
    public static final String UPDATE = IMAGEPATH+"ShowVersionUpdate.do?";
    //显示个人信息
    public static final String ASKUSER = IMAGEPATH+"personalShow.do?";
    //逗人问答展示
    public static final String NEWSASK = IMAGEPATH+"IDShowinformation.do?";
    //逗人问答详情显示
    public static final String NEWSDETAILS = IMAGEPATH+"informationShow.do?";

    //注册
    public static final String REGISTER = IMAGEPATH+"registered.do?";
}
