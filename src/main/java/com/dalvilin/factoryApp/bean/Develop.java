/*
 * Stores one R&D record as String properties with matching getters and setters. Next to the
 * description, state and type fields found in the sibling record classes, it adds an applied-use
 * field. Every accessor is a direct read or write of one field, so the object has no invariants of
 * its own and starts with all values null. Dates, value and state are kept as text, which leaves
 * conversion and validation to callers.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
* 	研发表
*/
public class Develop implements Serializable {
    /*研发序号*/
    private String DevelopID;
    /**
     * The ID can be set at any time and may be null or repeated across instances; nothing here
     * assigns or checks it.
     */
    public String getDevelopID() {
        return DevelopID;
    }
    public void setDevelopID(String developID) {
        DevelopID = developID;
    }
    /*研发名称*/
    private String DevelopName;
    public String getDevelopName() {
        return DevelopName;
    }
    public void setDevelopName(String developName) {
        DevelopName = developName;
    }
    /*研发发布方类型*/
    private String DevelopPromulgatorType;
    public String getDevelopPromulgatorType() {
        return DevelopPromulgatorType;
    }
    public void setDevelopPromulgatorType(String developPromulgatorType) {
        DevelopPromulgatorType = developPromulgatorType;
    }
    /*研发发布人*/
    private String DevelopReleaseMan;
    public String getDevelopReleaseMan() {
        return DevelopReleaseMan;
    }
    public void setDevelopReleaseMan(String developReleaseMan) {
        DevelopReleaseMan = developReleaseMan;
    }
    /*发布人联系电话*/
    private String DevelopReleaseManPhone;
    public String getDevelopReleaseManPhone() {
        return DevelopReleaseManPhone;
    }
    public void setDevelopReleaseManPhone(String developReleaseManPhone) {
        DevelopReleaseManPhone = developReleaseManPhone;
    }
    /*发布人邮箱*/
    private String DevelopReleaseManEmail;
    public String getDevelopReleaseManEmail() {
        return DevelopReleaseManEmail;
    }
    public void setDevelopReleaseManEmail(String developReleaseManEmail) {
        DevelopReleaseManEmail = developReleaseManEmail;
    }
    /*研发需求详细描述*/
    private String DevelopDetail;
    public String getDevelopDetail() {
        return DevelopDetail;
    }
    public void setDevelopDetail(String developDetail) {
        DevelopDetail = developDetail;
    }
    /*研发产品展示图*/
    private String DevelopImage;
    public String getDevelopImage() {
        return DevelopImage;
    }
    public void setDevelopImage(String developImage) {
        DevelopImage = developImage;
    }
    /*研发更新时间*/
    private String DevelopUpdateDate;
    /**
     * The update and creation times are independent strings; this class never keeps them in order
     * or fills either one in.
     */
    public String getDevelopUpdateDate() {
        return DevelopUpdateDate;
    }
    public void setDevelopUpdateDate(String developUpdateDate) {
        DevelopUpdateDate = developUpdateDate;
    }
    /*研发创建时间*/
    private String DevelopDate;
    public String getDevelopDate() {
        return DevelopDate;
    }
    public void setDevelopDate(String developDate) {
        DevelopDate = developDate;
    }
    /*研发价值*/
    private String DevelopValue;
    /**
     * The value is stored as text with no currency or unit, so a reader must parse it before
     * totalling.
     */
    public String getDevelopValue() {
        return DevelopValue;
    }
    public void setDevelopValue(String developValue) {
        DevelopValue = developValue;
    }
    /*研发状态*/
    private String DevelopState;
    public String getDevelopState() {
        return DevelopState;
    }
    public void setDevelopState(String developState) {
        DevelopState = developState;
    }
    /*研发类型*/
    private String DevelopType;
    public String getDevelopType() {
        return DevelopType;
    }
    public void setDevelopType(String developType) {
        DevelopType = developType;
    }
    /*研发应用情况*/
    private String DevelopUserd;
    /**
     * The applied-use property takes its bean name from the getDevelopUserd accessor, so a mapper
     * binding it needs that exact spelling.
     */
    public String getDevelopUserd() {
        return DevelopUserd;
    }
    public void setDevelopUserd(String developUserd) {
        DevelopUserd = developUserd;
    }
    /*评论*/
    private String DevelopComment;
    /**
     * Only one comment string is held, so several comments have to be joined into this text by the
     * caller.
     */
    public String getDevelopComment() {
        return DevelopComment;
    }
    public void setDevelopComment(String developComment) {
        DevelopComment = developComment;
    }
    /*备注*/
    private String Remark;
    /**
     * Remark is free text with no length limit here, and it reads as null until set.
     */
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
}
