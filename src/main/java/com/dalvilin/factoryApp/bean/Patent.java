/*
 * Holds one patent record as a plain data bean: every attribute is a String field with a matching
 * getter and setter, and nothing is checked, converted or derived. Dates, the assessed value,
 * state and flags are all kept as text, so any parsing or formatting falls to the code that fills
 * or reads the bean. Implementing Serializable lets Java object serialization write a whole
 * instance out with all its fields.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
 * 我的专利
 * 类
 */
public class Patent implements Serializable {
    /**
     * Fields keep their capitalised names, so the setters below can assign them without "this."
     * because each parameter differs from its field in case.
     */
    private String PatentNumber;//专利编号
    private String PatentID;//专利ID
    private String PatentName;//专利标题
    private String PatentPromulgatorType;//等级
    private String PatentReleaseMan;//发布人
    private String PatentReleaseManPhone;//联系人电话
    private String PatentReleaseManEmail;//邮箱
    private String PatentDetail; //详情信息
    private String PatentImage;//专利图片
    /**
     * Stored as free text with no enforced format, so comparing or sorting dates needs parsing by
     * the caller.
     */
    private String PatentUpdateDate;//发布日期
    /**
     * Separate from PatentUpdateDate and likewise held as text; nothing in this class links the
     * two values.
     */
    private String PatentDate;
    /**
     * A String rather than a number, so arithmetic on the value needs conversion, and a
     * non-numeric text is accepted as is.
     */
    private String PatentValue;//评估价值
    private String PatentState;//专利状态
    private String PatentType;//专利类型
    private String PatentUserd;//是否附带
    private String PatentComment;//专利评语
    private String Remark;
    private String zhuanrang;//转让
    private String shouquan;//授权
    /**
     * These two getter/setter pairs use "this." because field and parameter share the same
     * lowercase name.
     */
    public String getZhuanrang() {
        return zhuanrang;
    }

    public void setZhuanrang(String zhuanrang) {
        this.zhuanrang = zhuanrang;
    }
    public String getShouquan() {
        return shouquan;
    }

    public void setShouquan(String shouquan) {
        this.shouquan = shouquan;
    }


    public String getPatentNumber() {
        return PatentNumber;
    }
    public void setPatentNumber(String patentNumber) {
        // Without "this.", the assignment still reaches the field because Java names are
        // case-sensitive and patentNumber is the parameter.
        PatentNumber = patentNumber;
    }
    public String getPatentID() {
        return PatentID;
    }

    public void setPatentID(String patentID) {
        PatentID = patentID;
    }

    public String getPatentName() {
        return PatentName;
    }

    public void setPatentName(String patentName) {
        PatentName = patentName;
    }


    public String getPatentPromulgatorType() {
        return PatentPromulgatorType;
    }

    public void setPatentPromulgatorType(String patentPromulgatorType) {
        PatentPromulgatorType = patentPromulgatorType;
    }

    public String getPatentReleaseMan() {
        return PatentReleaseMan;
    }

    public void setPatentReleaseMan(String patentReleaseMan) {
        PatentReleaseMan = patentReleaseMan;
    }

    public String getPatentReleaseManPhone() {
        return PatentReleaseManPhone;
    }

    public void setPatentReleaseManPhone(String patentReleaseManPhone) {
        PatentReleaseManPhone = patentReleaseManPhone;
    }

    public String getPatentReleaseManEmail() {
        return PatentReleaseManEmail;
    }

    public void setPatentReleaseManEmail(String patentReleaseManEmail) {
        PatentReleaseManEmail = patentReleaseManEmail;
    }

    public String getPatentDetail() {
        return PatentDetail;
    }

    public void setPatentDetail(String patentDetail) {
        PatentDetail = patentDetail;
    }

    public String getPatentImage() {
        return PatentImage;
    }

    public void setPatentImage(String patentImage) {
        PatentImage = patentImage;
    }

    public String getPatentUpdateDate() {
        return PatentUpdateDate;
    }

    public void setPatentUpdateDate(String patentUpdateDate) {
        PatentUpdateDate = patentUpdateDate;
    }

    public String getPatentDate() {
        return PatentDate;
    }

    public void setPatentDate(String patentDate) {
        PatentDate = patentDate;
    }

    public String getPatentValue() {
        return PatentValue;
    }

    public void setPatentValue(String patentValue) {
        PatentValue = patentValue;
    }
    public String getPatentState() {
        return PatentState;
    }

    public void setPatentState(String patentState) {
        PatentState = patentState;
    }

    public String getPatentType() {
        return PatentType;
    }

    public void setPatentType(String patentType) {
        PatentType = patentType;
    }
    public String getPatentUserd() {
        return PatentUserd;
    }

    public void setPatentUserd(String patentUserd) {
        PatentUserd = patentUserd;
    }

    public String getPatentComment() {
        return PatentComment;
    }

    public void setPatentComment(String patentComment) {
        PatentComment = patentComment;
    }



    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        // Any String, including null, is stored unchanged.
        this.Remark = remark;
    }

}
