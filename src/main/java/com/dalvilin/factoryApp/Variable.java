package com.dalvilin.factoryApp;

/**
 * 界面变量
 */

public interface Variable {
    int INNOVATE = 0x00000065; //独创设计 101
    int PATENT = 0x000000c9; //专利申请 201
    int CUSTOMIZATION = 0x0000012d; //定制铸造 301
    int CROWDFUNDING = 0x00000191; //众筹建厂 401
    int FOUNDRY = 0x000001f5; //铸造代工 501
    int RD = 0x00000259; //研发制造 601
    int UNUSED = 0x000002bd; //闲置匹配 701
    String NEWSDOUDING = "豆丁在线";
    String NEWSKEJI = "科技在线";
    String NEWSZTX = "租天下";
    String NEWSZHIZAOYE = "制造业";
    String NEWSOURTEAM = "我们的团队";
    String OURPHONE = "02900000000";
}
