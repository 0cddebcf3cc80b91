/*
 * Holds one record as String properties with plain accessors. Besides the publisher, description,
 * date, value and state fields that match the other record beans in shape, it carries a rank and
 * an applied-use field. No accessor validates, converts or derives anything, so each property
 * stays null until set and then holds exactly the text given. Serializable lets the object be
 * written out as Java serialized data.
 */
package com.dalvilin.factoryApp.bean;

import java.io.Serializable;

/*
* 	众创表
*/
public class Innovate implements Serializable {
    /*众创序号*/
    private String InnovateID;
    /**
     * The ID is not generated or checked here and may be null or shared by several instances.
     */
    public String getInnovateID() {
        return InnovateID;
    }
    public void setInnovateID(String innovateID) {
        InnovateID = innovateID;
    }
    /*众创名称*/
    private String InnovateName;
    public String getInnovateName() {
        return InnovateName;
    }
    public void setInnovateName(String innovateName) {
        InnovateName = innovateName;
    }
    /*众创发布方类型*/
    private String InnovatePromulgatorType;
    public String getInnovatePromulgatorType() {
        return InnovatePromulgatorType;
    }
    public void setInnovatePromulgatorType(String innovatePromulgatorType) {
        InnovatePromulgatorType = innovatePromulgatorType;
    }
    /*众创发布人*/
    private String InnovateReleaseMan;
    public String getInnovateReleaseMan() {
        return InnovateReleaseMan;
    }
    public void setInnovateReleaseMan(String innovateReleaseMan) {
        InnovateReleaseMan = innovateReleaseMan;
    }
    /*发布人联系电话*/
    private String InnovateReleaseManPhone;
    public String getInnovateReleaseManPhone() {
        return InnovateReleaseManPhone;
    }
    public void setInnovateReleaseManPhone(String innovateReleaseManPhone) {
        InnovateReleaseManPhone = innovateReleaseManPhone;
    }
    /*发布人邮箱*/
    private String InnovateReleaseManEmail;
    public String getInnovateReleaseManEmail() {
        return InnovateReleaseManEmail;
    }
    public void setInnovateReleaseManEmail(String innovateReleaseManEmail) {
        InnovateReleaseManEmail = innovateReleaseManEmail;
    }
    /*众创需求详细描述*/
    private String InnovateDetail;
    public String getInnovateDetail() {
        return InnovateDetail;
    }
    public void setInnovateDetail(String innovateDetail) {
        InnovateDetail = innovateDetail;
    }
    /*众创产品展示图*/
    private String InnovateImage;
    public String getInnovateImage() {
        return InnovateImage;
    }
    public void setInnovateImage(String innovateImage) {
        InnovateImage = innovateImage;
    }
    /*众创更新时间*/
    private String InnovateUpdateDate;
    /**
     * The update and creation times are separate strings, with no ordering kept between them.
     */
    public String getInnovateUpdateDate() {
        return InnovateUpdateDate;
    }
    public void setInnovateUpdateDate(String innovateUpdateDate) {
        InnovateUpdateDate = innovateUpdateDate;
    }
    /*众创创建时间*/
    private String InnovateDate;
    public String getInnovateDate() {
        return InnovateDate;
    }
    public void setInnovateDate(String innovateDate) {
        InnovateDate = innovateDate;
    }
    /*众创价值*/
    private String InnovateValue;
    public String getInnovateValue() {
        return InnovateValue;
    }
    public void setInnovateValue(String innovateValue) {
        InnovateValue = innovateValue;
    }
    /*众创等级*/
    private String InnovateRank;
    /**
     * Rank is text, so if ranks are numbers then "10" sorts before "9" in a plain string
     * comparison; parse ranks before comparing them numerically.
     */
    public String getInnovateRank() {
        return InnovateRank;
    }
    public void setInnovateRank(String innovateRank) {
        InnovateRank = innovateRank;
    }
    /*众创状态*/
    private String InnovateState;
    /**
     * State and applied-use accept any string; no allowed values are defined here.
     */
    public String getInnovateState() {
        return InnovateState;
    }
    public void setInnovateState(String innovateState) {
        InnovateState = innovateState;
    }
    /*众创应用情况*/
    private String InnovateUsed;
    public String getInnovateUsed() {
        return InnovateUsed;
    }
    public void setInnovateUsed(String innovateUsed) {
        InnovateUsed = innovateUsed;
    }
    /*评论*/
    private String InnovateComment;
    /**
     * A single comment string is held, so several comments would have to be combined into this one
     * text.
     */
    public String getInnovateComment() {
        return InnovateComment;
    }
    public void setInnovateComment(String innovateComment) {
        InnovateComment = innovateComment;
    }
    /*备注*/
    private String Remark;
    /**
     * Remark reads back as null until it is set.
     */
    public String getRemark() {
        return Remark;
    }
    public void setRemark(String remark) {
        Remark = remark;
    }
}
