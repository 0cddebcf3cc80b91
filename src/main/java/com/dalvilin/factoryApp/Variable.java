/*
 * Screen codes for the seven business sections, spaced by 100 from 101 to 701, plus news channel
 * titles and a contact phone string.
 */
package com.dalvilin.factoryApp;

/**
 * 界面变量
 */

public interface Variable {
    int INNOVATE = 101; //独创设计
    int PATENT = 201; //专利申请
    int CUSTOMIZATION = 301; //定制铸造
    int CROWDFUNDING = 401; //众筹建厂
    int FOUNDRY = 501; //铸造代工
    int RD = 601; //研发制造
    int UNUSED = 701; //闲置匹配
    String NEWSDOUDING = "豆丁在线";
    String NEWSKEJI = "科技在线";
    String NEWSZTX = "租天下";
    String NEWSZHIZAOYE = "制造业";
    String NEWSOURTEAM = "我们的团队";
    String OURPHONE = "02900000000";
}
